/*
 * Draws the current image clipped to a circle, with an optional solid fill behind it and a stroked
 * ring border on top. Every image setter turns the drawable into a Bitmap and calls updateShader.
 * That method rebuilds the shader and paints and derives the radii and image rectangle from the
 * view size. updateShaderMatrix then scales and centers the bitmap to cover that rectangle, and
 * onDraw paints concentric circles from this shared state. Setup waits until construction has
 * finished and the view has a size, so onSizeChanged triggers the first real layout.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import pe.jaldevo.netcash.R;

public class CircleImageView extends AppCompatImageView {
  /**
   * The default scale type.
   */
  public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

  /**
   * The default bitmap config.
   */
  public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

  public final RectF drawableRect = new RectF();

  public final RectF viewRect = new RectF();

  public final Matrix shaderMatrix = new Matrix();

  public final Paint bitmapPaint = new Paint();

  public final Paint borderPaint = new Paint();

  public final Paint fillPaint = new Paint();

  public int borderColor = Color.BLACK;

  public int borderWidth = 0;

  public int fillColor = Color.TRANSPARENT;

  public Bitmap bitmap;

  public BitmapShader shader;

  public int bitmapHeight;

  public int bitmapWidth;

  public float circleRadius;

  public float borderRadius;

  public ColorFilter colorFilter;

  /**
   * Set only at the end of construction; until then updateShader just records a pending request.
   */
  public boolean ready;

  /**
   * Has no initializer, so a true value set while the superclass constructor applied an XML image
   * survives into initView, which then runs the deferred setup.
   */
  public boolean pendingSetup;

  /**
   * When true the image fills the whole view and the ring is drawn over its edge; when false the
   * image area is inset by the border width.
   */
  public boolean borderOverlay;

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
    borderWidth = ta.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
    borderColor = ta.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
    borderOverlay = ta.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
    fillColor = ta.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
    ta.recycle();

    initView();
  }

  /**
   * A BitmapDrawable's own bitmap is returned. A ColorDrawable is rendered into a 2x2 bitmap,
   * which the clamped shader spreads as a solid color. Other drawables are rendered at their
   * intrinsic size. If creating or drawing fails, for example when a drawable reports no intrinsic
   * size, the error is logged and null is returned, leaving the view blank.
   */
  public final Bitmap toBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    }

    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    try {
      Bitmap bitmap;

      if (drawable instanceof ColorDrawable) {
        bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
      } else {
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
      }

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    } catch (Exception e) {
      Log.e("ERROR", e.getMessage(), e);
      return null;
    }
  }

  public final void initView() {
    // Goes to the superclass because this class's own setScaleType only validates and never
    // applies the type.
    super.setScaleType(DEFAULT_SCALE_TYPE);
    ready = true;

    if (pendingSetup) {
      updateShader();
      pendingSetup = false;
    }
  }

  public final void updateShader() {
    if (!ready) {
      pendingSetup = true;
      return;
    }

    // Before layout the size is 0x0 and no radii can be computed; onSizeChanged calls back once a
    // size is known.
    if (getWidth() == 0 && getHeight() == 0) {
      return;
    }

    // With no bitmap onDraw draws nothing, so only a redraw is requested.
    if (bitmap == null) {
      invalidate();
      return;
    }

    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setShader(shader);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);

    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(fillColor);

    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();

    viewRect.set(0, 0, getWidth(), getHeight());

    // Example: a 100x100 view with a 4 px border gives a ring radius of 48, so the stroke centered
    // on it spans 46 to 50 and stays inside the view.
    borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

    this.drawableRect.set(viewRect);
    if (!borderOverlay) {
      // Continuing the example, the image area shrinks to 92x92 and circleRadius becomes 46,
      // meeting the inner edge of the ring.
      this.drawableRect.inset(borderWidth, borderWidth);
    }

    circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

    updateShaderMatrix();
    invalidate();
  }

  /**
   * Center-crop: scales the bitmap uniformly so it covers drawableRect, then centers the overflow.
   * It must run after updateShader has set shader, the bitmap sizes and drawableRect.
   */
  public final void updateShaderMatrix() {
    float scale;
    float dx = 0;
    float dy = 0;

    this.shaderMatrix.set(null);

    // Compares aspect ratios without dividing. Example: a 200x100 bitmap in a 100x100 rect is
    // wider, so scale is 100/100 = 1 and dx = (100 - 200) * 0.5 = -50, which crops both sides
    // equally.
    if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
      scale = this.drawableRect.height() / (float) bitmapHeight;
      dx = (this.drawableRect.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = this.drawableRect.width() / (float) bitmapWidth;
      dy = (this.drawableRect.height() - bitmapHeight * scale) * 0.5f;
    }

    this.shaderMatrix.setScale(scale, scale);
    // Offsets are rounded to whole pixels and moved to the rect origin, which shifts when the
    // border inset applies.
    this.shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

    shader.setLocalMatrix(this.shaderMatrix);
  }

  public int getBorderColor() {
    return borderColor;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public int getFillColor() {
    return fillColor;
  }

  @Override
  public ScaleType getScaleType() {
    return DEFAULT_SCALE_TYPE;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Nothing is drawn, not even the fill or border, until a bitmap is present.
    if (bitmap == null) {
      return;
    }
    // The fill is painted first so transparent pixels of the image show it.
    if (fillColor != Color.TRANSPARENT)
      canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circleRadius, fillPaint);

    canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circleRadius, bitmapPaint);
    if (borderWidth != 0) {
      // The ring uses borderRadius rather than circleRadius, so with overlay off it sits just
      // outside the image.
      canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius, borderPaint);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateShader();
  }

  @Override
  public void setAdjustViewBounds(boolean adjustViewBounds) {
    // Only true is rejected; false is ignored rather than passed to the superclass.
    if (adjustViewBounds) {
      throw new IllegalArgumentException("adjustViewBounds not supported.");
    }
  }

  public void setBorderColor(int borderColor) {
    if (borderColor == this.borderColor) {
      return;
    }

    this.borderColor = borderColor;
    borderPaint.setColor(this.borderColor);
    invalidate();
  }

  public void setBorderColorResource(int borderColorRes) {
    setBorderColor(getContext().getResources().getColor(borderColorRes));
  }

  public void setBorderOverlay(boolean borderOverlay) {
    if (borderOverlay == this.borderOverlay) {
      return;
    }

    this.borderOverlay = borderOverlay;
    updateShader();
  }

  public void setBorderWidth(int borderWidth) {
    if (borderWidth == this.borderWidth) {
      return;
    }

    this.borderWidth = borderWidth;
    // Width and overlay change the geometry and so rerun updateShader, whereas the color setters
    // only update a paint and repaint.
    updateShader();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    // Compared by reference, so passing the same filter instance again does nothing; the filter
    // affects the image paint only, not the fill or ring.
    if (cf == this.colorFilter) {
      return;
    }

    this.colorFilter = cf;
    bitmapPaint.setColorFilter(colorFilter);
    invalidate();
  }

  public void setFillColor(int fillColor) {
    if (fillColor == this.fillColor) {
      return;
    }

    this.fillColor = fillColor;
    fillPaint.setColor(this.fillColor);
    invalidate();
  }

  public void setFillColorResource(int fillColorRes) {
    setFillColor(getContext().getResources().getColor(fillColorRes));
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    bitmap = bm;
    updateShader();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    // The superclass keeps the drawable, while this class keeps a bitmap for its shader; a null
    // drawable clears it.
    bitmap = toBitmap(drawable);
    updateShader();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    bitmap = toBitmap(getDrawable());
    updateShader();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    // A null URI clears the image.
    bitmap = uri != null ? toBitmap(getDrawable()) : null;
    updateShader();
  }

  @Override
  public void setScaleType(ScaleType scaleType) {

    // Any type other than CENTER_CROP throws. CENTER_CROP is accepted but not forwarded, since
    // initView already set it and getScaleType always reports it.
    if (scaleType != DEFAULT_SCALE_TYPE) {

      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }
}
