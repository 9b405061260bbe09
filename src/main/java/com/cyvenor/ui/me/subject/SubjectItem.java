/*
 * Holds the server template behind one list row. The presenter creates one per accepted template,
 * and the adapter and openItem read it back through getTemplate.
 */
package com.cyvenor.ui.me.subject;

import androidx.annotation.NonNull;

import com.cyvenor.net.entity.SpecialListEntity;

/**
 * 专题信息。
 * <p>
 * {@link SubjectAdapter}
 */
final class SubjectItem {
    @NonNull
    private SpecialListEntity.DataEntity.TemplateEntity template;

    public SubjectItem(@NonNull SpecialListEntity.DataEntity.TemplateEntity template) {
        this.template = template;
    }

    @NonNull
    public SpecialListEntity.DataEntity.TemplateEntity getTemplate() {
        return template;
    }
}
