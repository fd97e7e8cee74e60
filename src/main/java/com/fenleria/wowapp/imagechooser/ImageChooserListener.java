package com.fenleria.wowapp.imagechooser;

import com.fenleria.wowapp.imagechooser.utils.ImageChooser;

/**
 * Told of the picture chosen through ImageChooserManager, or why none could be had.
 */
public interface ImageChooserListener {

	/**
	 * image names an absolute path to a file that is not empty.
	 */
	void onImageChosen(ImageChooser image);

	void onError(String reason);
}
