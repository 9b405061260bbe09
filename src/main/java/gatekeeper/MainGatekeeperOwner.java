package gatekeeper;

import androidx.annotation.Nullable;

import com.rallerel.oversea.main.delegate.MainGatekeeper;

/**
 * A host (the main activity) that hands out the {@link MainGatekeeper} through which outside
 * jumps and the boot ad switch its tabs and channels.
 */
public interface MainGatekeeperOwner {

    @Nullable
    MainGatekeeper getMainGatekeeper();
}
