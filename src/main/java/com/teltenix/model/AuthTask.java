package com.teltenix.model;

import android.view.View;

/**
 * Binds a creative's static resource to the view that shows it. When a resource has one, the ad
 * views hand it their view to bind and pass it the clicks on that view instead of handling them.
 */
public interface AuthTask {

    void bind(View view);

    void onClick(View view);
}
