/*
 * Draws a single row made of an optional left drawable, a first text, an optional drawable after
 * that text, a second text and an optional drawable at the right edge. The constructor reads XML
 * attributes and caches the paints and text bounds. onMeasure resolves drawable sizes and sums the
 * pieces for a non-exact size. onDraw lays the pieces out left to right, centered vertically on
 * measuredHeight, and ends either text with an ellipsis when it would overflow. Setters that
 * change size call requestLayout before invalidate, because onDraw works from the measuredWidth
 * and measuredHeight that onMeasure stores.
 */
package com.tuya.smart.tracker.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.R;

/**
 * Rich TextView. Draws two texts with optional drawables on one line.
 */

public class RichTextView extends View {

    //first left drawable
    private Drawable firstDrawable = null;
    /**
     * Height in px from XML. Zero means onMeasure replaces it with the drawable's intrinsic
     * height.
     */
    private int firstDrawableHeight = 0;
    private int firstDrawableWidth = 0;
    /**
     * Gap between the left drawable and the first text. It defaults to 4dp even without a
     * drawable, but the measured width counts it only when firstDrawable is set.
     */
    private int firstDrawablePadding = 0;

    /**
     * Drawn right after the first text as it is actually drawn, so it follows an ellipsized text
     * too.
     */
    private Drawable firstRightDrawable = null;
    private int firstRightDrawableHeight = 0;
    private int firstRightDrawableWidth = 0;
    private int firstRightDrawablePadding = 0;

    /**
     * Drawn after the first content, either following it or pushed to the right edge (see
     * secondAlignParentRight).
     */
    private String secondText = null;
    private String firstText;
    /**
     * A TextPaint copy of firstPaint that is used only by TextUtils.ellipsize. setTypeface updates
     * both, so ellipsizing and drawing measure alike.
     */
    private TextPaint firstTextPaint;
    private int firstTextColor;
    private int firstTextSize;
    private Paint firstPaint;
    /**
     * Cached pixel bounds of firstText. They drive both the measured width and the placement in
     * onDraw.
     */
    private Rect firstTextBounds;
    private Drawable secondDrawable = null;
    private int secondDrawableHeight = 0;
    private int secondDrawableWidth = 0;
    private int secondDrawablePadding = 0;
    private int secondTextSize;
    private TextPaint secondTextPaint;
    private int secondTextColor;
    private Paint secondPaint;
    private Rect secondTextBounds;

    /**
     * Size from the last onMeasure pass. onDraw positions everything against these fields, not
     * getWidth or getHeight.
     */
    private int measuredWidth;
    private int measuredHeight;

    /**
     * When true, the second text and its drawable move to the right edge, but never further left
     * than the first content plus secondTextPaddingLeft.
     */
    private boolean secondAlignParentRight = false;
    /**
     * Gap before the second text in both layouts. The measured width counts it even when there is
     * no second text.
     */
    private int secondTextPaddingLeft = 0;

    private Context context;


    /**
     * Extra inset on top of the View's own padding. onDraw starts drawing at leftPadding and never
     * reads getPaddingLeft.
     */
    private int leftPadding = 0;
    private int rightPadding = 0;


    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colors are read as resource ids and resolved through getResources, falling back to textBlack
     * and textHintGray. Text sizes default to 16dp and 14dp, so at density 2 the first text is 32
     * px.
     */
    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);


        firstText = typedArray.getString(R.styleable.RichTextView_firstText);
        firstTextColor = getResources().getColor(typedArray.getResourceId(R.styleable.RichTextView_firstTextColor, R.color.textBlack));

        firstTextSize = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstTextSize, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                        .getDisplayMetrics()));


        secondText = typedArray.getString(R.styleable.RichTextView_secondText);
        secondTextColor = getResources().getColor(typedArray.getResourceId(R.styleable.RichTextView_secondTextColor, R.color.textHintGray));
        secondTextSize = typedArray.getDimensionPixelSize(R.styleable.RichTextView_secondTextSize, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
                        .getDisplayMetrics()));


        leftPadding = typedArray.getDimensionPixelSize(R.styleable.RichTextView_leftPadding, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                        .getDisplayMetrics()));
        rightPadding = typedArray.getDimensionPixelSize(R.styleable.RichTextView_rightPadding, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                        .getDisplayMetrics()));


        // The left drawable's size attributes are read only when a drawable resource is given. A
        // size of 0 is filled in later from the intrinsic size in onMeasure.
        int firstDrawableRes = typedArray.getResourceId(R.styleable.RichTextView_firstDrawableLeft, 0);
        if (firstDrawableRes != 0) {
            firstDrawable = getResources().getDrawable(firstDrawableRes);
            firstDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstDrawableHeight, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                            .getDisplayMetrics()));
            firstDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstDrawableWidth, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                            .getDisplayMetrics()));
        }

        firstDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstDrawablePadding, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics()));


        // Unlike firstDrawablePadding, this padding gets its 4dp default only when a resource is
        // given, and otherwise stays 0.
        int firstDrawableRightRes = typedArray.getResourceId(R.styleable.RichTextView_firstDrawableRight, 0);
        if (firstDrawableRightRes != 0) {
            firstRightDrawable = getResources().getDrawable(firstDrawableRightRes);

            firstRightDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstDrawableRightPadding, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                            .getDisplayMetrics()));
            firstRightDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstDrawableRightWidth, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                            .getDisplayMetrics()));
            firstRightDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.RichTextView_firstDrawableRightHeight, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                            .getDisplayMetrics()));

        }

        int secondDrawableRes = typedArray.getResourceId(R.styleable.RichTextView_secondDrawableRight, 0);
        if (secondDrawableRes != 0) {
            secondDrawable = getResources().getDrawable(secondDrawableRes);

            secondDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.RichTextView_secondDrawableHeight, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                            .getDisplayMetrics()));
            secondDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.RichTextView_secondDrawableWidth, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                            .getDisplayMetrics()));
            secondDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.RichTextView_secondDrawablePadding, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                            .getDisplayMetrics()));
        }

        secondAlignParentRight = typedArray.getBoolean(R.styleable.RichTextView_secondAlignParentRight, false);

        secondTextPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.RichTextView_secondTextPaddingLeft, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics()));

        // Every attribute has been read by this point; the TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        firstPaint = new Paint();
        firstPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        firstPaint.setColor(firstTextColor);
        firstPaint.setTextSize(firstTextSize);

        firstTextBounds = new Rect();
        // Bounds are measured once here and again only in the text setters and setTypeface. Empty
        // or absent text leaves a 0x0 rect.
        if (!TextUtils.isEmpty(firstText))
            firstPaint.getTextBounds(firstText, 0, firstText.length(), firstTextBounds);

        // Created after the color and size are set on firstPaint, so the copy measures with the
        // same text size.
        firstTextPaint = new TextPaint(firstPaint);


        secondPaint = new Paint();
        secondPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        secondTextBounds = new Rect();
        secondPaint.setTextSize(secondTextSize);

        secondPaint.setColor(secondTextColor);
        if (!TextUtils.isEmpty(secondText))
            secondPaint.getTextBounds(secondText, 0, secondText.length(), secondTextBounds);

        secondTextPaint = new TextPaint(secondPaint);


    }

    /**
     * A drawable size resolved here stays above zero, so later passes keep it. A drawable swapped
     * in through a setter reuses the old size unless that size was 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (firstDrawable != null) {
            firstDrawableWidth = firstDrawableWidth > 0 ? firstDrawableWidth : firstDrawable.getIntrinsicWidth();
            firstDrawableHeight = firstDrawableHeight > 0 ? firstDrawableHeight : firstDrawable.getIntrinsicHeight();
        }

        if (firstRightDrawable != null) {
            firstRightDrawableWidth = firstRightDrawableWidth > 0 ? firstRightDrawableWidth : firstRightDrawable.getIntrinsicWidth();
            firstRightDrawableHeight = firstRightDrawableHeight > 0 ? firstRightDrawableHeight : firstRightDrawable.getIntrinsicHeight();
        }

        if (secondDrawable != null) {
            secondDrawableWidth = secondDrawableWidth > 0 ? secondDrawableWidth : secondDrawable.getIntrinsicWidth();
            secondDrawableHeight = secondDrawableHeight > 0 ? secondDrawableHeight : secondDrawable.getIntrinsicHeight();
        }

        // Only EXACTLY takes the given size as is. AT_MOST and UNSPECIFIED both sum the pieces and
        // cap the sum at widthSize. Example: a first text of 100 plus a gap of 8, a second text of
        // 60 and a left drawable of 24 with 8 padding gives 200, which becomes 180 under AT_MOST
        // 180.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = getPaddingLeft()
                    + getPaddingRight()
                    + firstTextBounds.width()
                    + secondTextPaddingLeft
                    + secondTextBounds.width()
                    + leftPadding
                    + rightPadding;

            if (firstDrawable != null) {
                measuredWidth = measuredWidth + firstDrawableWidth + firstDrawablePadding;
            }

            if (firstRightDrawable != null) {
                measuredWidth = measuredWidth + firstRightDrawableWidth + firstRightDrawablePadding;
            }


            if (secondDrawable != null) {
                measuredWidth = measuredWidth + secondDrawableWidth + secondDrawablePadding;
            }


            measuredWidth = Math.min(measuredWidth, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {

            // The height is the tallest of the first text and the left and second drawables, plus
            // the top and bottom padding. Example: a text of 20 px and drawables of 24 and 32 give
            // 32 plus padding.
            int heightResult = firstTextBounds.height();

            int drawablesHeight = 0;

            if (secondDrawable != null && firstDrawable != null) {
                drawablesHeight = Math.max(firstDrawableHeight, secondDrawableHeight);
            } else if (firstDrawable != null) {
                drawablesHeight = firstDrawableHeight;
            } else if (secondDrawable != null) {
                drawablesHeight = secondDrawableHeight;
            }

            heightResult = Math.max(heightResult, drawablesHeight);
            measuredHeight = heightResult + getPaddingBottom() + getPaddingTop();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int firstTextLeft = leftPadding;


        if (firstDrawable != null) {
            // Centered on measuredHeight with integer halves. For a height of 48 and a drawable of
            // 24, the bounds run from 12 to 36.
            firstDrawable.setBounds(firstTextLeft, measuredHeight / 2 - firstDrawableHeight / 2, firstTextLeft + firstDrawableWidth, measuredHeight / 2 + firstDrawableHeight / 2);
            firstDrawable.draw(canvas);
            // The text starts after the drawable and its padding, measured from leftPadding.
            firstTextLeft = firstDrawableWidth + firstDrawablePadding + leftPadding;
        }


        Paint.FontMetrics fontMetrics = firstPaint.getFontMetrics();
        // Offsets the baseline so the ascent-to-descent box sits centered on measuredHeight / 2.
        // With ascent -30 and descent 8 the offset is 11, so in a 48 px view the baseline lands at
        // 35.
        float baselineFirstText = -(fontMetrics.descent + fontMetrics.ascent) / 2;

        // stays 0 when there is no first text
        int currentWidth = 0;
        // Only null skips this block. An empty string draws nothing and leaves currentWidth at
        // firstTextLeft.
        if (firstText != null) {
            String shownFirstText = firstText;

            currentWidth = firstTextBounds.width() + firstTextLeft;

            // The fit test reserves room for the drawable after the first text, the second
            // drawable and rightPadding, but not for the second text. Example: measuredWidth 200,
            // all drawables and paddings 0, and a text 250 px wide give lengthLeft 200, so the
            // text ends in an ellipsis within 200 px.
            if (currentWidth + firstRightDrawableWidth + firstRightDrawablePadding + secondDrawableWidth + secondDrawablePadding + rightPadding > measuredWidth) {
                int lengthLeft = measuredWidth - firstDrawableWidth - firstDrawablePadding
                        - firstRightDrawablePadding
                        - firstRightDrawableWidth
                        - leftPadding
                        - secondDrawableWidth
                        - secondDrawablePadding
                        - rightPadding;
                // Only the drawn text is shortened; firstText and getFirstText keep the whole.
                shownFirstText = TextUtils.ellipsize(firstText, firstTextPaint, lengthLeft,
                        TextUtils.TruncateAt.END).toString();
                // Recomputed from the shortened string's measured width, so the next pieces follow
                // the text as drawn.
                currentWidth = firstTextLeft + (int) firstTextPaint.measureText(shownFirstText);
            }

            canvas.drawText(shownFirstText, firstTextLeft, measuredHeight / 2 + baselineFirstText, firstPaint);
        }

        // Placed after the first text as drawn, ellipsized or not.
        if (firstRightDrawable != null) {
            // Starts from the right end of the drawn first text, or from 0 when firstText is null.
            currentWidth = currentWidth + firstRightDrawablePadding;
            firstRightDrawable.setBounds(currentWidth, measuredHeight / 2 - firstRightDrawableHeight / 2, currentWidth + firstRightDrawableWidth, measuredHeight / 2 + firstRightDrawableHeight / 2);
            firstRightDrawable.draw(canvas);

            currentWidth = currentWidth + firstRightDrawableWidth;
        }

        if (secondText != null) {
            String shownSecondText = secondText;
            fontMetrics = secondPaint.getFontMetrics();
            float baselineSecondText = -(fontMetrics.descent + fontMetrics.ascent) / 2;

            // Right-aligned start: the width minus the text, rightPadding and the drawable with
            // its padding. Example: with 300 - 60 - 10 - (20 + 8) the text starts at 202, unless
            // the first content plus the gap already reaches further.
            if (secondAlignParentRight) {
                int alignedLeft = measuredWidth - secondTextBounds.width() - rightPadding;
                if (secondDrawable != null) {
                    alignedLeft = alignedLeft - secondDrawableWidth - secondDrawablePadding;

                    // The second drawable is drawn only in this branch, pinned to the right edge
                    // inside rightPadding. The other branch still reserves its width in the fit
                    // test below.
                    secondDrawable.setBounds(measuredWidth - secondDrawableWidth - rightPadding,
                            measuredHeight / 2 - secondDrawableHeight / 2,
                            measuredWidth - rightPadding,
                            measuredHeight / 2 + secondDrawableHeight / 2);
                    secondDrawable.draw(canvas);
                }
                currentWidth = Math.max(alignedLeft, currentWidth + secondTextPaddingLeft);
            } else {
                currentWidth = currentWidth + secondTextPaddingLeft;
            }

            // currentWidth now marks the right end of the second text. drawText subtracts the full
            // bounds width to find the left edge, so a shortened text keeps the same start.
            currentWidth = currentWidth + secondTextBounds.width();

            if (currentWidth + secondDrawableWidth + secondDrawablePadding + rightPadding > measuredWidth) {
                // The space from the text's left edge to the reserved drawable area and
                // rightPadding.
                int lengthLeft = measuredWidth - (currentWidth - secondTextBounds.width()) - secondDrawableWidth - secondDrawablePadding - rightPadding;
                // Like the first text, only the drawn text is shortened.
                shownSecondText = TextUtils.ellipsize(secondText, secondTextPaint, lengthLeft,
                        TextUtils.TruncateAt.END).toString();
            }

            canvas.drawText(shownSecondText, currentWidth - secondTextBounds.width(),
                    measuredHeight / 2 + baselineSecondText, secondPaint);
        }


    }

    /**
     * Null becomes a single space, so getTextBounds gets a string. A layout pass is requested too,
     * so a wrap-content width follows the new text.
     */
    public void setSecondText(String secondText) {
        this.secondText = secondText;
        if (this.secondText == null) {
            this.secondText = " ";
        }
        secondPaint.getTextBounds(this.secondText, 0, this.secondText.length(), secondTextBounds);
        requestLayout();
        invalidate();
    }

    /**
     * A null typeface is ignored. Glyph widths change with the typeface, so the cached bounds are
     * measured again before the new layout.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface != null) {
            secondPaint.setTypeface(typeface);
            firstPaint.setTypeface(typeface);
            secondTextPaint.setTypeface(typeface);
            firstTextPaint.setTypeface(typeface);
            if (!TextUtils.isEmpty(firstText))
                firstPaint.getTextBounds(firstText, 0, firstText.length(), firstTextBounds);
            if (!TextUtils.isEmpty(secondText))
                secondPaint.getTextBounds(secondText, 0, secondText.length(), secondTextBounds);
            requestLayout();
            invalidate();
        }
    }

    /**
     * As with setSecondText, null is stored as a space, so getFirstText returns " " rather than ""
     * after a null.
     */
    public void setFirstText(String firstText) {
        this.firstText = firstText;
        if (this.firstText == null) {
            this.firstText = " ";
        }
        firstPaint.getTextBounds(this.firstText, 0, this.firstText.length(), firstTextBounds);
        requestLayout();
        invalidate();
    }

    /**
     * Only the color changes, so a redraw is enough without a new layout.
     */
    public void setSecondTextColor(int color) {
        this.secondTextColor = color;
        secondPaint.setColor(secondTextColor);
        invalidate();
    }


    /**
     * Keeps the current firstDrawablePadding and size fields, unlike the two setters below, which
     * reset their padding.
     */
    public void setFirstDrawable(Drawable firstDrawable) {
        this.firstDrawable = firstDrawable;
        requestLayout();
        invalidate();
    }


    public void setFirstRightDrawable(Drawable firstRightDrawable) {
        this.firstRightDrawable = firstRightDrawable;
        // A drawable gets a 4dp gap and a cleared one gets 0. The width and height fields are kept
        // and fall back to the intrinsic size only when they are 0.
        this.firstRightDrawablePadding = firstRightDrawable == null ? 0 : dpToPx(4);
        requestLayout();
        invalidate();
    }

    public void setSecondDrawable(Drawable secondDrawable) {
        this.secondDrawable = secondDrawable;
        this.secondDrawablePadding = secondDrawable == null ? 0 : dpToPx(4);
        requestLayout();
        invalidate();
    }

    public String getFirstText() {
        // A null text is reported as an empty string.
        return firstText == null ? "" : firstText;
    }

    public String getSecondText() {
        return secondText == null ? "" : secondText;
    }

    public int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 2.625, 4dp gives 10.5 + 0.5, which is 11.
        return (int) (dp * density + 0.5f);
    }


}
