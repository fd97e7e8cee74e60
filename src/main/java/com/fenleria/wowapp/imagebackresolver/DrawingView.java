package com.fenleria.wowapp.imagebackresolver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.utils.Constants;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The drawing layer of the time-travel drawing screen, laid over the historical picture (the
 * activity's mainImage). The layer holds the overlay picture (a photo of today,
 * TimeTravelDrawingActivity.overLayImageBitmap) and the user's work: pen strokes, eraser strokes
 * that clear the layer so the historical picture shows through, flood fills, and a crop that keeps
 * only a dragged rectangle of the layer. Each of these can be undone. Save composes the historical
 * picture and the layer into one bitmap for the save callback.
 */
public class DrawingView extends View {

	public static final int MODE_PEN = 0;
	public static final int MODE_ERASER = 1;
	public static final int MODE_FILL = 2;
	public static final int MODE_CROP = 3;

	/** Takes the composed picture when the view saves. */
	public interface BitmapSaveCallBack {
		void onBitmapSaved(Bitmap bitmap);
	}

	/**
	 * At most this many earlier layers are kept; the oldest is dropped first.
	 */
	private static final int UNDO_DEPTH = 10;

	private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint cropPaint = new Paint();
	private final Path path = new Path();
	private final Deque<Bitmap> undoStack = new ArrayDeque<Bitmap>();

	private Bitmap layer;
	private Canvas layerCanvas;
	private int mode = MODE_PEN;
	private float startX, startY, lastX, lastY;
	private BitmapSaveCallBack saveCallBack;

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		penPaint.setColor(Color.RED);
		penPaint.setStyle(Paint.Style.STROKE);
		penPaint.setStrokeJoin(Paint.Join.ROUND);
		penPaint.setStrokeCap(Paint.Cap.ROUND);
		penPaint.setStrokeWidth(12);
		eraserPaint.set(penPaint);
		eraserPaint.setStrokeWidth(40);
		// CLEAR makes the stroke transparent, so the historical picture shows through.
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		cropPaint.setColor(Color.WHITE);
		cropPaint.setStyle(Paint.Style.STROKE);
		cropPaint.setStrokeWidth(3);
	}

	public void setBitmapSaveCallBack(BitmapSaveCallBack saveCallBack) {
		this.saveCallBack = saveCallBack;
	}

	/** Selects a tool: MODE_PEN, MODE_ERASER, MODE_FILL or MODE_CROP. */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// the screen sets size_changed on create: the canvas is rebuilt once for the new size
		if ((Constants.size_changed || layer == null) && w > 0 && h > 0) {
			layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			layerCanvas = new Canvas(layer);
			undoStack.clear();
			drawOverlay();
			Constants.size_changed = false;
		}
	}

	/** Lays the overlay picture anew over the whole layer; the work on the layer is replaced. */
	public void loadOverlay() {
		if (layer != null) {
			pushUndo();
			layer.eraseColor(Color.TRANSPARENT);
			drawOverlay();
			invalidate();
		}
	}

	private void drawOverlay() {
		Bitmap overlay = TimeTravelDrawingActivity.overLayImageBitmap;
		if (overlay != null) {
			// The overlay is stretched to the layer's size, whatever its own aspect.
			layerCanvas.drawBitmap(overlay, null, new Rect(0, 0, layer.getWidth(), layer.getHeight()), null);
		}
	}

	/** Clears the whole layer. */
	public void clearAll() {
		if (layer != null) {
			pushUndo();
			layer.eraseColor(Color.TRANSPARENT);
			invalidate();
		}
	}

	/** Takes back the last stroke, fill, crop or clear. */
	public void undo() {
		if (!undoStack.isEmpty()) {
			// The saved copy replaces the layer, so the canvas must be rebuilt on it.
			layer = undoStack.pop();
			layerCanvas = new Canvas(layer);
			invalidate();
		}
	}

	/** Composes the historical picture and the layer into one bitmap for the save callback. */
	public void save() {
		if (layer == null || saveCallBack == null) {
			return;
		}
		Bitmap result = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// White shows where neither the picture nor the layer has pixels.
		canvas.drawColor(Color.WHITE);
		ImageView background = TimeTravelDrawingActivity.mDrawingBack;
		Drawable drawable = background != null ? background.getDrawable() : null;
		if (drawable instanceof BitmapDrawable) {
			// Stretched to the layer's size, as on screen.
			canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
		}
		canvas.drawBitmap(layer, 0, 0, null);
		saveCallBack.onBitmapSaved(result);
	}

	private void pushUndo() {
		if (undoStack.size() == UNDO_DEPTH) {
			undoStack.removeLast();
		}
		// A mutable copy, so later drawing on the layer leaves the saved state unchanged.
		undoStack.push(layer.copy(Bitmap.Config.ARGB_8888, true));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (layer != null) {
			canvas.drawBitmap(layer, 0, 0, null);
		}
		if (mode == MODE_CROP && !path.isEmpty()) {
			canvas.drawPath(path, cropPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (layer == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = lastX = x;
				startY = lastY = y;
				if (mode == MODE_FILL) {
					// The state before each action is saved on touch down, so one undo takes back
					// one whole stroke, fill or crop.
					pushUndo();
					floodFill((int) x, (int) y, penPaint.getColor());
				} else {
					pushUndo();
					path.reset();
					path.moveTo(x, y);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE_PEN || mode == MODE_ERASER) {
					// The curve runs through the midpoints of successive touches. For example,
					// from (10,10) to (20,30) it ends at (15,20), which smooths the line.
					path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				} else if (mode == MODE_CROP) {
					path.reset();
					path.addRect(new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y)), Path.Direction.CW);
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				if (mode == MODE_PEN || mode == MODE_ERASER) {
					path.lineTo(x, y);
					layerCanvas.drawPath(path, mode == MODE_PEN ? penPaint : eraserPaint);
				} else if (mode == MODE_CROP) {
					crop(new Rect((int) Math.min(startX, x), (int) Math.min(startY, y), (int) Math.max(startX, x), (int) Math.max(startY, y)));
				}
				path.reset();
				break;
			default:
				// Touches this view does not handle, such as a cancel, are not consumed.
				return false;
		}
		invalidate();
		return true;
	}

	/** Keeps only the rectangle of the layer: the picture becomes that rectangle. */
	private void crop(Rect rect) {
		if (rect.width() > 0 && rect.height() > 0) {
			// Width and height are cut back to what the layer holds right and below the rectangle.
			Bitmap kept = Bitmap.createBitmap(layer, rect.left, rect.top,
					Math.min(rect.width(), layer.getWidth() - rect.left), Math.min(rect.height(), layer.getHeight() - rect.top));
			layer.eraseColor(Color.TRANSPARENT);
			layerCanvas.drawBitmap(kept, rect.left, rect.top, null);
		}
	}

	/** Fills the region of the layer around (x, y) that has the colour found there. */
	private void floodFill(int x, int y, int color) {
		int width = layer.getWidth();
		int height = layer.getHeight();
		if (x < 0 || y < 0 || x >= width || y >= height) {
			return;
		}
		// Pixel (x, y) is at y * width + x. With a width of 100, (3,2) is at 203.
		int[] pixels = new int[width * height];
		layer.getPixels(pixels, 0, width, 0, 0, width, height);
		int target = pixels[y * width + x];
		// Filling with the colour already there would change nothing.
		if (target == color) {
			return;
		}
		Deque<Integer> queue = new ArrayDeque<Integer>();
		queue.add(y * width + x);
		while (!queue.isEmpty()) {
			int index = queue.poll();
			// A pixel may be queued twice; a pixel already filled is skipped.
			if (pixels[index] != target) {
				continue;
			}
			// fill the run of the row, then queue the pixels above and below it
			int row = index / width;
			int left = index;
			while (left % width > 0 && pixels[left - 1] == target) {
				left--;
			}
			int right = index;
			while (right % width < width - 1 && pixels[right + 1] == target) {
				right++;
			}
			for (int i = left; i <= right; i++) {
				pixels[i] = color;
				if (row > 0 && pixels[i - width] == target) {
					queue.add(i - width);
				}
				if (row < height - 1 && pixels[i + width] == target) {
					queue.add(i + width);
				}
			}
		}
		layer.setPixels(pixels, 0, width, 0, 0, width, height);
	}
}
