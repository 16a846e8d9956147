/*
 * A Drawable that paints one rounded rectangle with a paint shadow layer. The builder collects
 * colours, radii and offsets, and the constructor moves them into the paint. onBoundsChange
 * shrinks the drawn rectangle so its shadow fits inside the bounds. setCardShadow builds one and
 * switches the view to a software layer before setting it as the background.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A card background: a rounded rectangle in the card colour with a soft shadow around it,
 * offset by (offsetX, offsetY). Built with {@link Builder} or set on a view with
 * {@link #setCardShadow}.
 */
public class CardViewHelper extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;

    private CardViewHelper(Builder builder) {
        shapeRadius = builder.shapeRadius;
        shadowRadius = builder.shadowRadius;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        paint.setColor(builder.bgColor);
        // shadowRadius is the blur radius and the offsets shift the shadow; a radius of 0 removes
        // the shadow layer.
        paint.setShadowLayer(shadowRadius, offsetX, offsetY, builder.shadowColor);
    }

    /** Sets the card background on the view; the shadow is drawn in software. */
    public static void setCardShadow(View view, int bgColor, int shapeRadius, int shadowColor,
                                     int shadowRadius, int offsetX, int offsetY) {
        CardViewHelper drawable = new Builder().setBgColor(bgColor).setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor).setShadowRadius(shadowRadius)
                .setOffsetX(offsetX).setOffsetY(offsetY).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The rectangle is inset by shadowRadius and moved against the offset, so the shifted
        // shadow stays inside the bounds; e.g. bounds 0,0,100,60 with shadowRadius 8 and offset
        // (0,4) give 8,4,92,48, the shadow falls at 8,8,92,52, and its 8 of blur reaches exactly
        // to 0,0,100,60.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the rectangle is drawn; its shadow comes from the paint, and rect holds the place
        // set by the last onBoundsChange.
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the corners and the shadow leave pixels only partly covered.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * Builder values left unset stay 0: a bgColor of 0 is fully transparent and a shadowRadius
         * of 0 draws no shadow.
         */
        private int bgColor;
        private int shapeRadius;
        private int shadowColor;
        private int shadowRadius;
        private int offsetX;
        private int offsetY;

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public CardViewHelper build() {
            // The values are read once here; changing the builder afterwards leaves an already
            // built drawable as it was.
            return new CardViewHelper(this);
        }
    }
}
