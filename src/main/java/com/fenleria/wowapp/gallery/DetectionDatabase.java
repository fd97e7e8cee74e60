/*
 * Holds a fixed table that pairs bundled image assets with the landmark each one shows.
 */
package com.fenleria.wowapp.gallery;

import java.util.ArrayList;

public class DetectionDatabase
{
	/**
	 * The list is built once, in class-load order, by an instance initializer on an anonymous
	 * ArrayList subclass. It holds ten entries: five BOT_GAR, two NAT_MEU and three VIC_THE. The
	 * list is public and mutable, so an add or remove anywhere changes it for every reader.
	 */
	public final static ArrayList< DetectableItem > detectingItems = new ArrayList< DetectableItem >()
	{
		{
			add( new DetectableItem( "assets://media/image6.jpeg" , 	DetectableItem.LandmarkType.BOT_GAR ) );
			add( new DetectableItem( "assets://media/image8.jpeg" , 	DetectableItem.LandmarkType.BOT_GAR ) );
			add( new DetectableItem( "assets://media/image10.jpeg" , 	DetectableItem.LandmarkType.BOT_GAR ) );
			add( new DetectableItem( "assets://media/image12.jpeg" , 	DetectableItem.LandmarkType.BOT_GAR ) );
			add( new DetectableItem( "assets://media/image14.jpeg" , 	DetectableItem.LandmarkType.BOT_GAR ) );
			add( new DetectableItem( "assets://media/image2.jpeg" , 	DetectableItem.LandmarkType.NAT_MEU ) );
			add( new DetectableItem( "assets://media/image4.jpeg" , 	DetectableItem.LandmarkType.NAT_MEU ) );
			add( new DetectableItem( "assets://media/image16.jpeg" , 	DetectableItem.LandmarkType.VIC_THE ) );
			add( new DetectableItem( "assets://media/image18.jpeg" , 	DetectableItem.LandmarkType.VIC_THE ) );
			add( new DetectableItem( "assets://media/image20.jpeg" , 	DetectableItem.LandmarkType.VIC_THE ) );
		}
	};
}
