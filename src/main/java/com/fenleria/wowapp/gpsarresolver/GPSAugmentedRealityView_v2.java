package com.fenleria.wowapp.gpsarresolver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.fenleria.wowapp.R;

import java.util.ArrayList;

/**
 * The AR overlay. A target within 45 degrees of the facing direction gets a pin ahead. Others get
 * side pins stacked at the left or right edge, with text. Tapping a pin reports it to the info
 * listener.
 */
public class GPSAugmentedRealityView_v2 extends View {
	
	/**
	 * Defaults only. The constructor replaces both with the display's pixel size.
	 */
	public static float mScreenWidth = 1920f;
    public static float mScreenHeight = 1080f;

	  //bitmaps of the images
	private Bitmap aheadBitmap;
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Bitmap iconBitmap;

	  //paint objects for drawn images and texts
	private Paint textPaint = new Paint();
	private Paint highlightTextPaint = new Paint();
	private Paint iconPaint = new Paint();
	private Paint rightBitmapPaint = new Paint();
	private Paint leftBitmapPaint = new Paint();

	  //height and width of the view
	private double viewHeight = 0.0;
	private double viewWidth;

	  //information about target location objects
	public static ArrayList<GPSLocationPoint> targetLocations = new ArrayList<GPSLocationPoint>();

	  //scale factors of the images
	private float aheadScale = 1.7f; //the ahead pin size/scale
	private float iconScale = 2f; //the icons/profile pictures size/scale
	private float sideScaleX = 1.7f; //the width scale of the right/left pin
	private float sideScaleY = 1.55f; //height scale of the right/left pin

	  //other useful variables
	private Float orientation;
	private int textY; //temporary variable needed to draw the labels
	private int textHeight; //temporary variable needed to draw the labels
	private double relativeBearing; //temporary variable needed to draw the labels
	private GPSLocationInfoClickListener infoClickListener;
	private GPSLocationPoint myLocation = new GPSLocationPoint();
	/**
	 * A value of -1 means no pin is pressed.
	 */
	private int selectedIndex;
	private float stackSpacing = 1.1f; //1 = no space, 2 = 1 pin height size space

	private float textBaselineFactor = 0.3f; //move the center of the text up an down
	private float largeTextSize = 24f; //size of text
	private float smallTextSize = 20f; //size of text

	private int iconOffsetY = 12; //move the icons/images up or down
	
	  //the context
	private Context context;

	public GPSAugmentedRealityView_v2(Context context, Paint paint) {
		this(context, (AttributeSet) null);
	}

	public GPSAugmentedRealityView_v2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		//set the screen height/width
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Static fields, so the latest constructed view sets the screen size for the scale
        // computations of all instances.
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
		
		//set the text size depending on the screen density
		if(context.getResources().getDisplayMetrics().density == 3) {
			largeTextSize = 32;
			smallTextSize = 28;
		} else if(context.getResources().getDisplayMetrics().density > 3){
			largeTextSize = 44;
			smallTextSize = 36;
		}

		//set the text paint settings
		textPaint.setColor(Color.BLUE);
		textPaint.setTextSize(largeTextSize);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setFakeBoldText(true);
		textPaint.setAntiAlias(true);

		//highlighted text paint settings
		highlightTextPaint.setColor(Color.BLUE);
		highlightTextPaint.setTextSize(smallTextSize);
		highlightTextPaint.setAntiAlias(true);

		//set icon paint info
		iconPaint.setAntiAlias(true);

		//set the picture paint info
		rightBitmapPaint.setAntiAlias(true);
		leftBitmapPaint.setAntiAlias(true);
	}

	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		//if the size of the view changed -> new width, height
		super.onSizeChanged(w,h,oldw,oldh);

		//set width, height and reset the selected index
		viewWidth = w;
		this.viewHeight = h;
		// Resets the touch selection, since earlier hit areas no longer match the new size.
		selectedIndex = -1;

		//load bitmaps with the new scale amounts
		loadBitmaps();
	}
	
	public void updateMyLocations(Location location) {
		// Replaces the point object, while setMyLocation changes the current one in place. The new
		// point is used at the next onDraw.
		myLocation = new GPSLocationPoint(location.getLatitude(), location.getLongitude(), "Me", "Me", R.drawable.marker_me_small, "I am here");
	}
	
	public void updateTargetLocations(ArrayList<GPSLocationPoint> points) {
		// Keeps the caller's list itself, whose points then get their y, infoSize and hit areas
		// written.
		this.targetLocations = points;
		
		// Reloading also resets every target's y, so new targets get their start height before
		// drawing.
		this.loadBitmaps();
		this.invalidate();
	}

	/**
	 * Sizes come from string resources given as percents of the screen; e.g. "20" on a 1080 px
	 * wide screen makes a pin 216 px wide.
	 */
	private void loadBitmaps() {
		//get the scale amounts
		float aheadWidth = Float.parseFloat(context.getString(R.string.devsettings_ahead_width_percent))/100f;
		float aroundWidth = Float.parseFloat(context.getString(R.string.devsettings_around_width_percent))/100f;
		float aroundHeight = Float.parseFloat(context.getString(R.string.devsettings_around_height_percent))/100f;
		float iconSize = Float.parseFloat(context.getString(R.string.devsettings_icon_size_percent))/100f;

		//ahead
		aheadBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ahead);
		// The width sets the scale, and the height uses the same factor, so the pin keeps its
		// shape.
		aheadScale = this.computeWidthScale(aheadBitmap, aheadWidth);
		aheadBitmap = Bitmap.createScaledBitmap(aheadBitmap, (int)(aheadBitmap.getWidth()*aheadScale), (int)(aheadBitmap.getHeight()*aheadScale), false);

		//left
		leftBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.left);
		// Side pins scale width and height separately, so their shape may change.
		sideScaleX = this.computeWidthScale(leftBitmap, aroundWidth);
		sideScaleY = this.computeHeightScale(leftBitmap, aroundHeight);
		leftBitmap = Bitmap.createScaledBitmap(leftBitmap, (int)(leftBitmap.getWidth()*sideScaleX), (int)(leftBitmap.getHeight()*sideScaleY), false);

		//right
		rightBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.right);
		// The fields now hold the right pin's scales; the left pin's values are only used above.
		sideScaleX = this.computeWidthScale(rightBitmap, aroundWidth);
		sideScaleY = this.computeHeightScale(rightBitmap, aroundHeight);
		rightBitmap = Bitmap.createScaledBitmap(rightBitmap, (int)(rightBitmap.getWidth()*sideScaleX), (int)(rightBitmap.getHeight()*sideScaleY), false);

		//icon
		iconBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.marker_default);
		iconScale = this.computeWidthScale(iconBitmap, iconSize);
		iconBitmap = Bitmap.createScaledBitmap(iconBitmap, (int)(iconBitmap.getWidth()*iconScale), (int)(iconBitmap.getHeight()*iconScale), false);

		//set the height of the pins
		for(int i=0; i<targetLocations.size(); i++) {
			// Icons on side pins are raised by 30% of the icon height.
			this.iconOffsetY = (int)(-iconBitmap.getHeight()*0.3);
			// Every target starts at 5% of the view height; onDraw stacks side pins below that.
			targetLocations.get(i).y = (float)(viewHeight*0.05);
			targetLocations.get(i).infoSize = iconBitmap.getWidth();
		}
	}

	/**
	 * Uses the screen width, not the view width. For example, 1080 px at 0.2 with a 100 px bitmap
	 * gives 2.16.
	 */
	private float computeWidthScale(Bitmap bm, float percent) {
		return mScreenWidth * percent / bm.getWidth();
	}

	private float computeHeightScale(Bitmap bm, float percent) {
		return mScreenHeight * percent / bm.getHeight();
	}

	/**
	 * Every frame recomputes positions and hit areas. Nothing is drawn before an orientation is
	 * set.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		//number of pins already stacked on each side
		int upLeft = 0;
		int upRight = 0;

		//draw each target
		for(int i=0; i<targetLocations.size(); i++) {
			//current location point
			GPSLocationPoint curPoint = targetLocations.get(i);

			//distance to the target, clamped to 70 m
			double curDistance = distInMetres(myLocation.latitude, myLocation.longitude, curPoint.latitude, curPoint.longitude);
			// Truncated toward zero, so 12.9 m shows as 12.
			int curDistanceInt = (int)curDistance;
			// The clamp only affects length; the text shows the unclamped whole metres in
			// curDistanceInt.
			if(curDistance>70) curDistance = 70;

			//draw if orientation is ok
			if(orientation != null) {
				//get the relative angle diff between north and target
				relativeBearing = (bearing(myLocation.latitude, myLocation.longitude, curPoint.latitude, curPoint.longitude) - orientation);
				// Only negative values need wrapping, since bearing() is in 0..360 and orientation
				// stays at or below 360; e.g. -20 becomes 340.
				if(relativeBearing < 0) relativeBearing = (relativeBearing + 360) % 360;

				//sideways offset of the target and x position of the ahead pin
				double length = Math.sin(Math.toRadians(relativeBearing))*curDistance;
				// 90 degrees of bearing span one view width, so 45 degrees is half a width to the
				// right of centre.
				double xPos = relativeBearing * (this.viewWidth / 90) - this.aheadBitmap.getWidth()/2;

				//within 45deg of the view direction the pin is placed ahead, otherwise off screen
				if(relativeBearing <= 45) {
					curPoint.x = (float)(xPos + this.viewWidth/2.0);
				} else if(relativeBearing >= 315) {
					// For 315..360 this gives the pin a position left of centre; e.g. at 350
					// degrees it ends up the width of 10 degrees left of centre, less half the pin
					// width.
					xPos = this.viewWidth * 4 - xPos;
					curPoint.x = (float)(this.viewWidth/2.0 - xPos);
				} else {
					// Far past the right edge; side pins use their own x, so this value only keeps
					// the point out of view.
					curPoint.x = (float)(this.viewWidth * 9);
				}

				//////////////////////////////
				//drawing ahead of that way //
				//////////////////////////////
				String text = "";
				int textX = 0;
				int textY = 0;
				Paint paint = textPaint;
				// The ahead band is 315 up to 360 and 0 up to 45, both ends included.
				if(relativeBearing >= 315 || relativeBearing <= 45) {
					//draw ahead bitmap
					canvas.drawBitmap(aheadBitmap, curPoint.x, curPoint.y, iconPaint);

					//draw icon/profile picture
					int iconOffsetX = (int)(aheadBitmap.getWidth()*0.7f);
					// The icon sits 70% of the pin's width across, with its top at the pin's top.
					canvas.drawBitmap(iconBitmap, curPoint.x+iconOffsetX, curPoint.y, iconPaint);

					//save the icon info
					targetLocations.get(i).infoPosX = curPoint.x+iconOffsetX;
					targetLocations.get(i).infoPosY = curPoint.y;
					targetLocations.get(i).infoTop = curPoint.y;
					targetLocations.get(i).infoLeft = curPoint.x;
					targetLocations.get(i).infoWidth = aheadBitmap.getWidth();
					targetLocations.get(i).infoHeight = aheadBitmap.getHeight();

					//ahead of that way text
					textX = (int)(curPoint.x + aheadBitmap.getWidth()/2);
					textY = (int)(curPoint.y + aheadBitmap.getHeight()/1.8);
					text += curPoint.description + "\n" + curDistanceInt + " meters ahead\n" + "this way";
				}

				/////////////////////////////////////////
				//drawing right of the users line angle//
				/////////////////////////////////////////
				else if(relativeBearing < 180 && relativeBearing > 45) {
					//x position
					float xPos2 = (float) (this.viewWidth - rightBitmap.getWidth());
					
					//y position
					float tempY = rightBitmap.getHeight()*upRight;
					// Each later pin on a side goes stackSpacing pin heights lower. For example,
					// the third right pin sits 2 × 1.1 = 2.2 heights below the first.
					float tempY2 = stackSpacing*tempY;

					//draw right bitmap
					canvas.drawBitmap(rightBitmap, xPos2, curPoint.y+tempY2, rightBitmapPaint);

					//draw icon/profile picture
					int iconOffsetX = (int)(rightBitmap.getWidth()*0.7f);
					// iconOffsetY is negative after loadBitmaps, so the icon rises above the pin's
					// top.
					canvas.drawBitmap(iconBitmap, xPos2+iconOffsetX, curPoint.y+tempY2+iconOffsetY, iconPaint);

					//save the icon info
					targetLocations.get(i).infoPosX = xPos2+iconOffsetX;
					targetLocations.get(i).infoPosY = curPoint.y+tempY2;
					// The hit area starts at the raised icon's top, not at the pin's top.
					targetLocations.get(i).infoTop = curPoint.y+tempY2+iconOffsetY;
					targetLocations.get(i).infoLeft = xPos2;
					targetLocations.get(i).infoWidth = rightBitmap.getWidth();
					targetLocations.get(i).infoHeight = rightBitmap.getHeight();
					
					//text x and y position
					textX = (int)(xPos2 + rightBitmap.getWidth()*0.45f);
					textY = (int)(curPoint.y + rightBitmap.getHeight()/2 + tempY2);
					paint = highlightTextPaint;
					text += curPoint.description + " (" + curDistanceInt + " meter)";

					//increment upRight's on top right
					upRight += 1;
				}

				///////////////////////////////////////////
				//drawing left of the users line angle   //
				///////////////////////////////////////////
				else if(relativeBearing >= 180 && relativeBearing < 315) {
					//y position
					float tempY = leftBitmap.getHeight() * upLeft;
					float tempY2 = stackSpacing*tempY;

					//draw left bitmap
					canvas.drawBitmap(leftBitmap, 0, curPoint.y + tempY2, leftBitmapPaint);

					//draw icon/profile picture
					int iconOffsetX = (int)(leftBitmap.getWidth()*0.13f);
					canvas.drawBitmap(iconBitmap, iconOffsetX, curPoint.y+tempY2+iconOffsetY, iconPaint);

					//save the icon info
					targetLocations.get(i).infoPosX = iconOffsetX;
					targetLocations.get(i).infoPosY = curPoint.y+tempY2;
					targetLocations.get(i).infoTop = curPoint.y+tempY2+iconOffsetY;
					targetLocations.get(i).infoLeft = 0;
					targetLocations.get(i).infoWidth = leftBitmap.getWidth();
					targetLocations.get(i).infoHeight = leftBitmap.getHeight();

					//text information
					textX = (int)(leftBitmap.getWidth()*0.67f);
					textY = (int)(curPoint.y + leftBitmap.getHeight()/2 + tempY2);
					paint = highlightTextPaint;
					text += curPoint.description + " (" + curDistanceInt + " meter)";

					//add to the left views
					upLeft += 1;
				}

				//easier multi line text drawing
				String[] lines = text.split("\n");
				// Line height comes from textPaint for both paints.
				this.textHeight = (int)(Math.abs(this.textPaint.ascent()) + this.textPaint.descent());
				// Moves the first line up by half a line per extra line so the block is centred on
				// textY; e.g. three lines start one line height higher.
				this.textY = textY - (lines.length-1)*(this.textHeight/2) + (int)(this.textHeight*this.textBaselineFactor);
				for(int j = 0; j < lines.length; ++j) {
					// Width is measured with textPaint even when drawing with highlightTextPaint,
					// so centring follows the large text size.
					canvas.drawText(lines[j], textX-(this.textPaint.measureText(lines[j])/2), this.textY, paint);
					this.textY += this.textHeight;
				}
			}
		}
	}

	/**
	 * Reports a click only when press and release land on the same pin.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true on ACTION_DOWN keeps the MOVE and UP events of this gesture coming to
		// this view.
		boolean handled = true;
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			int result = this.indexAt(event.getX(), event.getY());
			// A press outside every pin keeps the earlier selection. The release then decides.
			if(result != -1) {
				this.selectedIndex = result;
			}	
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			//nothing here :-)
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			// A click needs ACTION_DOWN and ACTION_UP on the same pin; hit areas are those saved
			// by the last onDraw.
			if(this.indexAt(event.getX(), event.getY()) == this.selectedIndex && this.selectedIndex != -1) {
				if(this.infoClickListener != null) {
					// The index is the list position, which InfoDialogHandler reads as landmark id
					// - 1.
					this.infoClickListener.onLocationInfoClick(targetLocations.get(this.selectedIndex), this.selectedIndex);
				}
			} else {
				this.selectedIndex = -1;
			}
			handled = false;
		}
		return handled;
	}
	
	/**
	 * Returns the position of the first target whose saved pin area holds the point, edges
	 * included, or -1.
	 */
	private int indexAt(float x, float y) {
		//loop through the items and return the first one that x, y is positioned on
		for(int i=0; i<targetLocations.size(); i++) {
			GPSLocationPoint curPoint = targetLocations.get(i);
			// The first matching target in list order wins when hit areas overlap.
			if(x >= curPoint.infoLeft && x <= curPoint.infoLeft+curPoint.infoWidth) {
				//inside x line
				if(y >= curPoint.infoTop && y <= curPoint.infoTop+curPoint.infoHeight) {
					//inside y line
					return i;
				}
			}
		}
		
		return -1; //none
	}

	public void setOrientation(float direction) {
		//change the orientation
		// The view works with the stored azimuth plus 90 degrees, wrapped back under 360; e.g. 300
		// becomes 390, then 30.
		this.orientation = 90.0f + direction;
		if(orientation > 360) this.orientation = this.orientation - 360.0f;
	}
	
	/**
	 * Changes the current point in place. It takes effect at the next onDraw.
	 */
	public void setMyLocation(double lat, double lon) {
		this.myLocation.latitude = lat;
		this.myLocation.longitude = lon;
	}
	
	protected double distInMetres(double lat1, double lon1, double lat2, double lon2) {
        double latD = lat2 - lat1;
        double lonD = lon2 - lon1;

        double r = 6371; // earth radius km

            // Haversine formula on a sphere of radius 6371 km; the result is in metres.
            double a = Math.sin(Math.toRadians(latD) / 2) * Math.sin(Math.toRadians(latD) / 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                            Math.sin(Math.toRadians(lonD) / 2) * Math.sin(Math.toRadians(lonD) / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

            // For example, 0.001 degrees of longitude at the equator gives about 111 m.
            return (float)(r*c) * 1000f;
    }
	
	/**
	 * Degrees clockwise from north. For example, due east along the equator gives 90.
	 */
	protected static double bearing(double startLat, double startLng, double endLat, double endLng){
	    double latitude1 = Math.toRadians(startLat);
	    double latitude2 = Math.toRadians(endLat);
	    double longDiff= Math.toRadians(endLng - startLng);
	    double y= Math.sin(longDiff) * Math.cos(latitude2);
	    double x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(longDiff);

	    // atan2 gives -180..180; adding 360 and taking the remainder gives 0..360 clockwise from
	    // north.
	    return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
	}

	public void setInfoClickListener(GPSLocationInfoClickListener infoClickListener) {
		this.infoClickListener = infoClickListener;
	}
}
