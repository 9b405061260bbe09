/*
 * Baseline resolver for external resources in which every method declines: no MIME type is
 * supported, and stylesheets, fonts and images all resolve to null.
 */
package com.rallerel.oversea.lansaza.entity.svg;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class ExternalFileResolver
{

   public ExternalFileResolver()
   {
   }


   public boolean isFormatSupported(String mimeType)
   {
      return false;
   }


   public String loadStylesheet(String href)
   {
      return null;
   }

   public Typeface resolveFont(String fontFamily, int fontWeight, String fontStyle)
   {
      return null;
   }


   public Bitmap loadImage(String filename)
   {
      return null;
   }
}
