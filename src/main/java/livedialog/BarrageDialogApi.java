package livedialog;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.barrage.BarrageInputView;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

/**
 * The live room's chat input dialog as the hot chat page drives it: its input view, showing it
 * with the room's config, source, draft text and selected star, the theme skin, and dismissal.
 */
public interface BarrageDialogApi {

    @NonNull
    BarrageInputView getInputView();

    /** Input was enabled or disabled for the reason given. */
    void onInputStateChanged(boolean enable, int reason);

    void show(@Nullable LiveConfigEntity entity,
              @Nullable ErlangLiveSourceEntity liveSourceEntity,
              @NonNull String chatStr,
              @Nullable ErlangStarListEntity.StarEntity starEntity,
              boolean checked);

    /** The theme skin is used or not, with its bubble time and images. */
    void update(boolean useTB, int bubbleTime, ErlangCyveRaConfigBean.DataBean.ListImage listImage);

    /** The dialog was dismissed. */
    void onDismiss();

    @NonNull
    Dialog getDialog();
}
