/*
 * Bottom-anchored dialog built from a layout id supplied by the caller. It shows a message, a left
 * button that only dismisses, and a right button whose click handler the caller supplies. onCreate
 * sets the content view, so showMessage calls show before looking up rlDialog, tvContent, btnLeft
 * and btnRight; show runs onCreate, and the views exist only after setContentView.
 */
package app.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.R;

import app.util7.DensityUtils;

public class BottomMessageDialog extends Dialog {
    public Context context;
    public int layoutId;

    public BottomMessageDialog(Context context, int defaultTheme, int layoutId) {
        super(context, defaultTheme);

        this.context = context;
        this.layoutId = layoutId;
    }

    public void showMessage(String text, View.OnClickListener rightListener) {

        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Touching outside cancels the dialog, which closes it without calling either button
        // listener.
        setCanceledOnTouchOutside(true);
        show();

        RelativeLayout rlDialog = (RelativeLayout) window.findViewById(R.id.rlDialog);
        TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
        Button btnLeft = (Button) window.findViewById(R.id.btnLeft);
        Button btnRight = (Button) window.findViewById(R.id.btnRight);

        // A null or empty text keeps whatever tvContent already shows from the layout.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnRight.setOnClickListener(rightListener);

        // Sizes the container to the full screen width and a height of 185 dp converted to pixels.
        rlDialog.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.toPixelsFromDp(context, 185.0F)));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutId);

    }
}
