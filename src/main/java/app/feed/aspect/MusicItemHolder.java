/*
 * RecyclerView view holder that looks up an icon ImageView and the name and author TextViews once,
 * in the constructor. Adapters then reuse these references instead of searching the view tree on
 * each bind.
 */
package app.feed.aspect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.ralnotix.AppResources;

public class MusicItemHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView name;
    public final TextView author;

    public MusicItemHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(AppResources.Id.iv_music);
        name = itemView.findViewById(AppResources.Id.tv_music_name);
        author = itemView.findViewById(AppResources.Id.tv_music_author);
    }

}
