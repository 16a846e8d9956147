/*
 * Activity that attaches its base context through DynamicResource.l, then serves every
 * getResources call from that attached base context.
 */
package app.quanemex;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.calverex.smart.dynamic.resource.DynamicResource;

public class DynamicResourceActivity extends Activity {

  @Override
  protected void attachBaseContext(Context context) {
    super.attachBaseContext(DynamicResource.l(context));
  }

  /**
   * Reads resources from the base context rather than the Activity's own, so lookups follow
   * whatever context attachBaseContext attached.
   */
  @Override
  public Resources getResources() {
    return this.getBaseContext().getResources();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
