/*
 * Shows a dialog for editing a child's nickname, birthday and sex, fills it from saved
 * preferences, and posts the values to an add or an update endpoint. createDialog shows the
 * window, wires each view listener and seeds the form. The listeners compare edits against the
 * saved values and store the result in three shared flags, which updateConfirmState reads to tint
 * and enable or disable the confirm button. The birthday picker writes its flag the same way.
 * Confirming calls submitChildInfo, which dismisses the dialog and asks the callback to refresh
 * only after the request succeeds.
 */
package com.cyvenor.ui.channel.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import com.cyvenor.ui.channel.center.ValueHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Built with a theme and a layout id; the layout is set in onCreate, so its views can be found
 * only after the dialog has been shown.
 */
public class ChildMessageDialog extends Dialog {
    /**
     * Used both to display a picked birthday and to parse the shown text back into a date for the
     * picker.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    Context context;
    EditText nameInput;
    TextView confirmButton;
    private HttpTask httpClient;
    private int layoutRes;
    /**
     * Sex sent on submit: true sends 1 and false sends 2; only applySexSelection writes it.
     */
    private boolean sexMale = true;
    /**
     * Each of these three flags is true while its field equals the saved value. All start true, so
     * the confirm button starts disabled when it has a background drawable, and updateConfirmState
     * enables it once any flag is false.
     */
    boolean nameMatches = true;
    boolean birthdayUnchanged = true;
    boolean sexUnchanged = true;

    public ChildMessageDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutResId;
        // One client per dialog, used for the add or update request.
        httpClient = new HttpTask(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs during the first show(), which is why createDialog calls show() before it looks up
        // any view.
        setContentView(layoutRes);
    }

    @WithTryCatchRuntime
    public void createDialog(ChannelCallback callback) {
        Window window = getWindow();
        // Without a window there are no views to bind, so the dialog is neither shown nor wired.
        if (window == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        // Must come before the findViewById calls below, because the content view is only inflated
        // by onCreate when the dialog is first shown.
        show();

        // Empty strings and -1 mean nothing was saved; an id of -1 also forces an add request on
        // submit.
        String babyName = PrefUtils.getString("pref_child_nickname", "");
        String babyBirth = PrefUtils.getString("pref_child_birthday", "");
        int sex = PrefUtils.getInt("pref_child_sex", -1);
        int id = PrefUtils.getInt("pref_child_id", -1);
        RelativeLayout rlContainer = window.findViewById(R.id.rlDialog);
        // The cast requires the container's parent to be a LinearLayout; the size is fixed at 294
        // by 388 dp, converted to pixels for this screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        params.width = ScreenUtil.dip2px(context, 294);
        params.height = ScreenUtil.dip2px(context, 388);
        confirmButton = window.findViewById(R.id.tvConfirm);
        Drawable drawableConfirm = confirmButton.getBackground();
        nameInput = window.findViewById(R.id.etName);
        if (!TextUtils.isEmpty(babyName)) {
            nameInput.setText(babyName);
            // Puts the cursor after the prefilled name.
            nameInput.setSelection(babyName.length());
        }
        // With every flag still true, this applies the tinted, disabled look before any edit.
        confirmEnable(drawableConfirm);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When no name was saved, the flag is never updated, so typing a new name alone
                // does not enable the button. Otherwise, a saved name ab edited to a sets
                // nameMatches false and enables confirm, and typing back to ab disables it again.
                if (!TextUtils.isEmpty(babyName)) {
                    nameMatches = (editable == null || babyName.equals(editable.toString()));
                    confirmEnable(drawableConfirm);
                }
            }
        });

        window.findViewById(com.rallerel.player.R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView tvBirth = window.findViewById(R.id.etBirthday);
        if (!TextUtils.isEmpty(babyBirth)) {
            // A saved birthday is shown in the primary text color; otherwise the view keeps its
            // layout color and text.
            tvBirth.setTextColor(context.getResources().getColorStateList(com.teltenix.R.color.skin_color_text_primary));
            tvBirth.setText(babyBirth);
        }

        tvBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the saved birthday, not the shown one, so a picked date is always
                // compared with what was stored.
                onBirthdayClick(tvBirth, babyBirth);
            }
        });

        // A color filter on these backgrounds marks an option as not selected.
        Drawable drawableMale = window.findViewById(R.id.ivBoy).getBackground();
        Drawable drawableFemale = window.findViewById(R.id.ivGirl).getBackground();

        window.findViewById(R.id.llBoy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a saved sex of 2, a boy tap sets sexUnchanged false and enables confirm.
                // With no saved sex (-1), the flag is left alone and the button state does not
                // change.
                if (sex != -1) {
                    sexUnchanged = (sex == 1);
                    confirmEnable(drawableConfirm);
                }
                applySexSelection(1, drawableMale, drawableFemale);
            }
        });
        window.findViewById(R.id.llGirl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sex != -1) {
                    sexUnchanged = (sex == 2);
                    confirmEnable(drawableConfirm);
                }
                applySexSelection(2, drawableMale, drawableFemale);
            }
        });
        // A saved 1 or 2 tints the other option. With none, 0 tints both options while sexMale
        // stays true, so an untouched choice is submitted as 1.
        if (sex != -1) {
            applySexSelection(sex, drawableMale, drawableFemale);
        } else {
            applySexSelection(0, drawableMale, drawableFemale);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showResource(com.teltenix.R.string.network_unavailable);
                    return;
                }
                String nickName = nameInput.getText() != null ? nameInput.getText().toString() : "";
                String birthday = tvBirth.getText() != null ? tvBirth.getText().toString() : "";
                // Add only when neither a name nor a birthday was saved; submitChildInfo also
                // switches to add when the id is -1.
                boolean add = TextUtils.isEmpty(babyName) && TextUtils.isEmpty(babyBirth);
                // Empty fields are replaced with the hint strings before sending.
                submitChildInfo(callback, add, id, TextUtils.isEmpty(nickName) ? context.getResources().getString(R.string.channel_child_baby_name_hint) : nickName,
                        TextUtils.isEmpty(birthday) ? context.getResources().getString(R.string.channel_child_baby_birthday_hint) : birthday);
            }
        });
    }

    @WithTryCatchRuntime
    final void confirmEnable(Drawable drawableConfirm) {
        // Delegates to the static form so the picker callback can run the same logic.
        updateConfirmState(this, drawableConfirm);
    }

    private void applySexSelection(int i, Drawable drawableMale, Drawable drawableFemale) {
        // Reset first, so any value other than 2 leaves sexMale true.
        sexMale = true;
        // 1 clears the boy tint and tints the girl option, 2 does the reverse, and any other value
        // tints both.
        if (i == 1) {
            if (drawableMale != null) {
                drawableMale.clearColorFilter();
            }
            if (drawableFemale != null) {
                drawableFemale.setColorFilter(
                        context.getResources().getColor(com.teltenix.R.color.color_FF7BA3_40),
                        PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (i == 2) {
                sexMale = false;
                if (drawableMale != null) {
                    drawableMale.setColorFilter(
                            context.getResources().getColor(com.teltenix.R.color.color_409EFF_40),
                            PorterDuff.Mode.MULTIPLY);
                }
                if (drawableFemale != null) {
                    drawableFemale.clearColorFilter();
                }
            } else {
                if (drawableMale != null) {
                    drawableMale.setColorFilter(
                            context.getResources().getColor(com.teltenix.R.color.color_409EFF_40),
                            PorterDuff.Mode.MULTIPLY);
                }
                if (drawableFemale != null) {
                    drawableFemale.setColorFilter(
                            context.getResources().getColor(com.teltenix.R.color.color_FF7BA3_40),
                            PorterDuff.Mode.MULTIPLY);
                }
            }
        }
    }

    /**
     * Opens the picker at the date currently shown, not the saved one; if that text does not parse
     * as yyyy-MM-dd, the picker opens at today's date.
     */
    static final void showBirthdayPicker(
            final ChildMessageDialog dialog,
            final TextView tvBirth, final String birthDay) {
        String birthDate = tvBirth.getText() != null ? tvBirth.getText().toString() : "";
        Date date;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
            date = dateFormat.parse(birthDate);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        if (date == null) {
            return;
        }
        // Calendar months are zero-based, which matches what DatePickerDialog expects: 2020-03-05
        // gives month 2.
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // The picker theme follows the app's night mode.
        int theme = SkinManager.getInstance().isNightMode() ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        if (dialog.context == null) {
            return;
        }
        // No picker is opened for a finishing activity.
        if ((dialog.context instanceof Activity) && ((Activity) dialog.context).isFinishing()) {
            return;
        }
        final DatePickerDialog picker = new DatePickerDialog(dialog.context, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starting from the current instant keeps today's time of day, so picking today is
                // never later than the "now" read just after and is kept as picked.
                Calendar calendar = Calendar.getInstance();
                Date time;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                time = calendar.getTime();
                Date parse = Calendar.getInstance().getTime();

                // A birthday in the future is clamped to today
                if (time.getTime() > parse.getTime()) {
                    time = parse;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
                String pickedDate = simpleDateFormat.format(time);
                tvBirth.setTextColor(dialog.context.getResources().getColorStateList(com.teltenix.R.color.skin_color_text_primary));
                tvBirth.setText(pickedDate);
                Drawable drawableConfirm = dialog.confirmButton.getBackground();
                // Without a background drawable, the text is updated but the enabled state is not
                // touched.
                if (drawableConfirm != null) {
                    // With no saved birthday, any pick enables confirm directly and leaves
                    // birthdayUnchanged as it was. Otherwise, a saved 2019-06-01 and a picked
                    // 2019-06-02 set the flag false and enable the button.
                    if (TextUtils.isEmpty(birthDay)) {
                        drawableConfirm.clearColorFilter();
                        dialog.confirmButton.setEnabled(true);
                        return;
                    }
                    dialog.birthdayUnchanged = pickedDate.equals(birthDay);
                    dialog.confirmEnable(drawableConfirm);
                }
            }
        }, year, month, day);
        LayoutInflater inflater = LayoutInflater.from(dialog.context);
        View titleView = inflater.inflate(R.layout.item_me_profile_birthday_title, null);

        picker.setCustomTitle(titleView);
        picker.show();
    }

    // The confirm button is disabled while nothing differs from the saved child info
    static final void updateConfirmState(ChildMessageDialog dialog, Drawable drawableConfirm) {
        // With no drawable to tint, the button is simply left enabled.
        if (drawableConfirm == null) {
            dialog.confirmButton.setEnabled(true);
            return;
        }
        // One changed field is enough: if only the sex differs, the button is enabled.
        if (!dialog.nameMatches || !dialog.birthdayUnchanged || !dialog.sexUnchanged) {
            drawableConfirm.clearColorFilter();
            dialog.confirmButton.setEnabled(true);
        } else {
            drawableConfirm.setColorFilter(dialog.context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_30), PorterDuff.Mode.MULTIPLY);
            dialog.confirmButton.setEnabled(false);
        }
    }

    @WithTryCatchRuntime
    final void onBirthdayClick(final TextView tvBirth, String birthDay) {
        // Instance entry point carrying the try-catch annotation; the work is done in the static
        // method.
        showBirthdayPicker(this, tvBirth, birthDay);
    }

    final void submitChildInfo(final ChannelCallback callback, boolean add, int id, final String nickName, final String birthDate) {
        // platform is added with the default parameter type, while the other fields go in the
        // body.
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("invoker", "clientphone", HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        // Without a saved id there is nothing to address, so add is forced even when a name or
        // birthday was saved.
        if (id == -1) {
            add = true;
        }
        boolean update = !add;
        if (update) {
            // Only updates carry the id.
            params.put("id", Integer.valueOf(id), HttpParams.Type.BODY);
        }
        params.put("nickname", nickName, HttpParams.Type.BODY);
        params.put("birthday", birthDate, HttpParams.Type.BODY);
        params.put("sex", Integer.valueOf(sexMale ? 1 : 2), HttpParams.Type.BODY);
        // The add flag selects the endpoint; the anonymous callback keeps the caller's callback
        // for the success path.
        httpClient.setFlag(true).post(add ? "https://accounts.example/children/add" : "https://accounts.example/children/update", params,
                new ImgoHttpCallBack<JsonVoid>() {
                    @Override
                    public void success(JsonVoid result) {
                        // Forwards the result to the typed handler.
                        onSuccess(result);
                    }

                    // Closes the dialog, then tells the caller to refresh the channel; with a null
                    // callback it only closes.
                    public void onSuccess(JsonVoid jsonVoid) {
                        ChildMessageDialog.this.dismiss();
                        if (callback != null) {
                            ValueHolder msg = new ValueHolder("MSG_REFRESH_CHANNEL");
                            callback.handleMsg(msg);
                        }
                    }

                    @Override
                    public void failed(int httpCode, int errCode, @Nullable String msg, @Nullable Throwable t) {
                        // Keeps the base handling, then shows the returned message; the dialog
                        // stays open, so the user can confirm again.
                        super.failed(httpCode, errCode, msg, t);
                        ToastUtils.show(msg);
                    }
                });
    }
}
