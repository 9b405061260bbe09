package bk;

import android.widget.TextView;

import com.velroZo.bean.SourceEntry;

import zj.DefinitionData;

/**
 * The control panel of the interactive player, as its definition, speed and skip-ad views use it:
 * the definitions of the source, the label that shows the play speed, and the actions they
 * trigger.
 */
public abstract class InteractController {

    /** The source's definitions and the current one. */
    public DefinitionData definitionData;
    /** The panel label that shows the play speed. */
    public TextView speedText;

    /**
     * Switches to the given definition; a null definition just closes the list. payRequired is
     * true for a definition that needs a vip.
     */
    public abstract void switchDefinition(SourceEntry.Data.Definition definition, boolean payRequired);

    /** Plays at the given speed; fromUser is true for a choice on the speed view. */
    public abstract void setPlaySpeed(float speed, boolean fromUser);

    public abstract void hideSpeedView();

    /** Closes the note that an ad was skipped. */
    public abstract void closeSkipAdNotify();
}
