/*
 * Plain public-field holder for the ids, title, Intent and URL carried along a jump; nothing here
 * sets or checks them.
 */
package com.cyvenor.common.jump;

import android.content.Intent;

public class JumpParams {
   public String videoId;
   public String collectionId;
   public String playlistId;
   public String title;
   public Intent intent;
   public String url;
}
