/*
 * Handles scheme URIs for the host test.ext by opening TestSchemeJumperActivity with the full URI
 * string in the schema_url extra.
 */
package com.rallerel.oversea.scheme.extension;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rallerel.oversea.scheme.core.SchemeJumper;

import hook.ImgoContextManager;

import scheme.dispatch.ArgsMatcher;

public class TestSchemeJumper implements SchemeJumper {
    @Override
    public String[] hosts() {
        return new String[]{"test.ext"};
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle extras, ArgsMatcher matcher) {
        // The intent is explicit, so it always targets TestSchemeJumperActivity whatever the URI
        // contains.
        Intent intent = new Intent(context,TestSchemeJumperActivity.class);
        intent.putExtra("schema_url", uri.toString());
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
        return false;
    }
}
