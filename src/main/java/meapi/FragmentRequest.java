package meapi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * What a page is asked for with: the context it will live in and its arguments.
 */
public class FragmentRequest {

    @Nullable
    public final Context context;
    @Nullable
    public final Bundle arguments;

    public FragmentRequest(@Nullable Context context, @Nullable Bundle arguments) {
        this.context = context;
        this.arguments = arguments;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }
}
