/*
 * onCreate builds the screen in a fixed order: layout, toolbar with back and Save, the input, then
 * initData, so a subclass's initData can already use editText and setInputText; each tap on Save
 * calls renameRoom.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * A rename screen: one input and Save in the toolbar. A subclass fills the input in initData and
 * sends the new name in renameRoom.
 */
public abstract class BaseRenameActivity extends ApartmentBaseActivity {

    protected EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_activity_base_rename);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameRoom();
            }
        });
        editText = findViewById(R.id.et_rename);
        initData();
    }

    public abstract void initData();

    public abstract void renameRoom();

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setInputText(String text) {
        editText.setText(text);
        // Puts the cursor after the last character, e.g. after the fifth for "Room1", so typing
        // appends to the old name.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
