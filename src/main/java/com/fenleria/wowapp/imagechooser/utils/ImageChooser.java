package com.fenleria.wowapp.imagechooser.utils;

/**
 * A picture chosen through ImageChooserManager: the file that holds it.
 */
public class ImageChooser {

	/**
	 * Absolute path, inside the manager's pictures folder.
	 */
	private final String filePath;

	public ImageChooser(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
}
