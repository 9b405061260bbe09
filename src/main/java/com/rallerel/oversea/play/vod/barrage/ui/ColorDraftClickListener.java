/*
 * Reacts to a color click by refreshing every color adapter it was given, then rewriting the
 * dialog's edit text without the "name:" prefix of the role RoleManager reports as clicked. The
 * result goes back through the dialog's static dispatchEditText. The dialog must already hold its
 * edit text when onClick runs.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ColorDraftClickListener implements BarrageColorAdapter.OnColorClickListener {
    private final BarrageInputDialog dialog;
    private final BarrageColorAdapter[] colorAdapters;

    public ColorDraftClickListener(BarrageInputDialog dialog, BarrageColorAdapter[] colorAdapters) {
        this.dialog = dialog;
        this.colorAdapters = colorAdapters;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick() {
        // Each adapter in the shared array is refreshed, not only the clicked one; an empty array
        // skips this step.
        for (BarrageColorAdapter adapter : colorAdapters) {
            adapter.notifyDataSetChanged();
        }

        BarrageApiConfigEntity.Data.Role clickedRole = RoleManager.getInstance().getClickedRole();
        CharSequence text = BarrageInputDialog.getEditText(dialog).getText();

        // Strip the "role:" prefix before passing the text on
        String roleNameWithoutColor = "";
        // A null text yields an empty string, so dispatchEditText still runs. Example: role "Ann"
        // and text "Ann:hi" give "hi"; text "hello" stays "hello".
        if (text != null) {
            if (clickedRole != null) {
                // The prefix is cut only when the text starts with it; other text is kept whole.
                String rolePrefix = String.format("%s:", clickedRole.role_name);
                roleNameWithoutColor = text.toString().startsWith(rolePrefix) ? text.toString().substring(rolePrefix.length()) : text.toString();
            } else {
                roleNameWithoutColor = text.toString();
            }
        }
        BarrageInputDialog.dispatchEditText(dialog, roleNameWithoutColor);
    }
}
