/*
 * Loads puzzle piece images from drawable resources named by a prefix plus a number, in some cases
 * turned or mirrored. loadPieceBitmap maps a piece number to an image number and decodes that
 * image unchanged. loadRotatedPiece decodes one image and runs it through a rotation or scale
 * matrix. loadDefaultPiece, loadOrientedPiece and loadGridPiece are fixed tables that call
 * loadRotatedPiece with a chosen image, angle and prefix. Resources are looked up by name at run
 * time, and getIdentifier returns 0 for an unknown name.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class PieceBitmaps {
	/**
	 * Numbers 0 to 13 map to images 0 to 8, with several numbers sharing an image (1 and 2 both
	 * use 1; 4 and 8 both use 3). Any other number is used as is. For example, count 10 with
	 * prefix p loads drawable p6.
	 */
	public static Bitmap loadPieceBitmap(Context context, int count, String prefix) {
		int imageIndex;
		switch (count) {
			case 0:
				imageIndex = 0;
				break;
			case 1:
				imageIndex = 1;
				break;
			case 2:
				imageIndex = 1;
				break;
			case 3:
				imageIndex = 2;
				break;
				
			case 4:
				imageIndex = 3;
				break;
				
			case 5:
				imageIndex = 4;
				break;
			case 6:
				imageIndex = 4;
				break;
			case 7:
				imageIndex = 5;
				break;
			case 8:
				imageIndex = 3;
				break;
			case 9:
				imageIndex = 5;
				break;
			case 10:
				imageIndex = 6;
				break;
			case 11:
				imageIndex = 7;
				break;
				
			case 12:
				imageIndex = 7;
				break;
				
			case 13:
				imageIndex = 8;
				break;
				
			default:
				imageIndex = count;
				break;
		}
		int identifier = context.getResources().getIdentifier(
				prefix + imageIndex, "drawable", context.getPackageName());
		return BitmapFactory.decodeResource(context.getResources(),
				identifier);
	}

	public static Bitmap loadRotatedPiece(Context context, int rotation, int count,
			int scaleMode, String prefix) {
		// count is the image number itself, with no table; the decoded bitmap's width and height
		// size the output.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				context.getResources().getIdentifier(prefix + count,
						"drawable", context.getPackageName()));
		Matrix matrix = new Matrix();

		// When scaleMode is 0, the image rotates by rotation degrees, and a 90 or 270 turn swaps width and
		// height. Any other scaleMode uses rotation as a scale, x by rotation and y by its negative, so 1
		// mirrors top to bottom at the same size.
		if (scaleMode == 0) {
			matrix.postRotate((float) rotation);
		} else {
			matrix.preScale((float) rotation, (float) (rotation * -1));

		}
		// Filtering smooths the result when the matrix rotates or scales.
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Counts 0 to 7 load images 0 to 3 with prefix pieza_3r_, never turned, e.g. count 5 loads
	 * pieza_3r_2; any other count returns null.
	 */
	public static Bitmap loadDefaultPiece(Context context, int count) {
		Bitmap bitmap = null;
		switch (count) {
			case 0:
				bitmap = loadRotatedPiece(context, 0, 0, 0, "pieza_3r_");
				break;
			case 1:
				bitmap = loadRotatedPiece(context, 0, 1, 0, "pieza_3r_");
				break;
			case 2:
				bitmap = loadRotatedPiece(context, 0, 1, 0, "pieza_3r_");
				break;
			case 3:
				bitmap = loadRotatedPiece(context, 0, 2, 0, "pieza_3r_");
				break;
			case 4:
				bitmap = loadRotatedPiece(context, 0, 3, 0, "pieza_3r_");
				break;
			case 5:
				bitmap = loadRotatedPiece(context, 0, 2, 0, "pieza_3r_");
				break;
			case 6:
				bitmap = loadRotatedPiece(context, 0, 0, 0, "pieza_3r_");
				break;
			case 7:
				bitmap = loadRotatedPiece(context, 0, 3, 0, "pieza_3r_");
				break;
		}
		return bitmap;
	}
	
	/**
	 * Counts 0 to 13 pick one of images 0 to 3 of the prefix, turned by 0, 90, 180 or 270 degrees;
	 * for example, count 4 is image 2 turned 270. Any other count returns null.
	 */
	public static Bitmap loadOrientedPiece(Context context, int count, String prefix) {
		Bitmap bitmap = null;
		switch (count) {
				case 0:
					bitmap = loadRotatedPiece(context, 0, 0, 0, prefix);
					break;
				case 1:
					bitmap = loadRotatedPiece(context, 0, 1, 0, prefix);
					break;
				case 2:
					bitmap = loadRotatedPiece(context, 0, 2, 0, prefix);
					break;
				case 3:
					bitmap = loadRotatedPiece(context, 90, 0, 0, prefix);
					break;
				case 4:
					bitmap = loadRotatedPiece(context, 270, 2, 0, prefix);
					break;
				case 5:
					bitmap = loadRotatedPiece(context, 0, 3, 0, prefix);
					break;
				case 6:
					bitmap = loadRotatedPiece(context, 90, 3, 0, prefix);
					break;
				case 7:
					bitmap = loadRotatedPiece(context, 90, 1, 0, prefix);
					break;
				case 8:
					bitmap = loadRotatedPiece(context, 270, 1, 0, prefix);
					break;
				case 9:
					bitmap = loadRotatedPiece(context, 90, 2, 0, prefix);
					break;
				case 10:
					bitmap = loadRotatedPiece(context, 270, 0, 0, prefix);
					break;
				case 11:
					bitmap = loadRotatedPiece(context, 180, 2, 0, prefix);
					break;
				case 12:
					bitmap = loadRotatedPiece(context, 180, 1, 0, prefix);
					break;
				case 13:
					bitmap = loadRotatedPiece(context, 180, 0, 0, prefix);
					break;
		}
		return bitmap;
    }

	/**
	 * Grids larger than 8 use the pieza_4_p_ images and others use pieza_4_. Counts 0 to 13 load
	 * the unturned image of that same number, and any other count returns null.
	 */
	public static Bitmap loadGridPiece(Context context, int count,int gridSize) {
		String prefix;
		if(gridSize>8) {
			prefix="pieza_4_p_";
		} else
		{
			prefix="pieza_4_";
		}
		switch (count) {
				  case 0:
				  	return loadRotatedPiece(context, 0, 0, 0, prefix);
					
				  case 1:
				  	return loadRotatedPiece(context, 0, 1, 0, prefix);
					
				  case 2:
				  	return loadRotatedPiece(context, 0, 2, 0,prefix);
					
				  case 3:
				  	return loadRotatedPiece(context, 0, 3, 0,prefix);
				  
					case 4:
				  	return loadRotatedPiece(context, 0, 4, 0,prefix);
					
				  case 5:
				  	return loadRotatedPiece(context, 0, 5, 0,prefix);
					
				  case 6:
				  	return loadRotatedPiece(context, 0, 6, 0,prefix);
					
				  case 7:
				  	return loadRotatedPiece(context, 0, 7, 0,prefix);
					
				  case 8:
				  	return loadRotatedPiece(context, 0, 8, 0, prefix);
				  	
				  case 9:
				  	return loadRotatedPiece(context, 0, 9, 0, prefix);
					
				  case 10:
				  	return loadRotatedPiece(context, 0, 10, 0, prefix);
					
				  case 11:
				  	return loadRotatedPiece(context, 0, 11, 0, prefix);
					
				  case 12:
				  	return loadRotatedPiece(context, 0, 12, 0, prefix);
					
				  case 13:
				  	return loadRotatedPiece(context, 0, 13, 0, prefix);
		}
		return null;								 	
    }

}
