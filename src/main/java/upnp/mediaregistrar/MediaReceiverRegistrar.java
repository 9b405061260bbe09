/*
 * Declares a UPnP service entirely through annotations. The class-level annotations fix the
 * service id and type in the microsoft.com namespace and declare the A_ARG_TYPE state variables
 * that action arguments refer to by name. The annotated fields become state variables, and the
 * annotated methods become actions. The four update-id values start at 0L and are exposed as
 * read-only actions. validateDevice and authorizeDevice return 1 and registerDevice returns an
 * empty array, whatever their input. The class is abstract, so a subclass is needed to create an
 * instance, and PropertyChangeSupport is kept for reporting changes to the state variables.
 */
package upnp.mediaregistrar;

import com.rallerel.oversea.lansaza.cling.model.types.b0_2;

import java.beans.PropertyChangeSupport;

import annotations.UpnpAction;
import annotations.UpnpInputArgument;
import annotations.UpnpOutputArgument;
import annotations.UpnpService;
import annotations.UpnpServiceId;
import annotations.UpnpServiceType;
import annotations.UpnpStateVariable;
import annotations.UpnpStateVariables;

/**
 * Microsoft Windows Compatibility
 */
@UpnpService(
    serviceId = @UpnpServiceId(namespace = "microsoft.com", value = "X_MS_MediaReceiverRegistrar"),
    serviceType = @UpnpServiceType(namespace = "microsoft.com", value = "X_MS_MediaReceiverRegistrar", version = 1)
)
@UpnpStateVariables({
    // These argument-type variables are tied to action parameters through the stateVariable
    // attributes below and are declared with sendEvents=false.
    @UpnpStateVariable(
            name = "A_ARG_TYPE_DeviceID",
            sendEvents = false,
            datatype = "string"
    ),
    @UpnpStateVariable(
            name = "A_ARG_TYPE_Result",
            sendEvents = false,
            datatype = "int"
    ),
    @UpnpStateVariable(
            name = "A_ARG_TYPE_RegistrationReqMsg",
            sendEvents = false,
            datatype = "bin.base64"
    ),
    @UpnpStateVariable(
            name = "A_ARG_TYPE_RegistrationRespMsg",
            sendEvents = false,
            datatype = "bin.base64"
    )
})
abstract public class MediaReceiverRegistrar {

    // Only the two authorization ids set eventMinimumDelta=1; the two validation ids keep the
    // annotation defaults.
    @UpnpStateVariable(eventMinimumDelta = 1)
    public b0_2 authorizationGrantedUpdateId = new b0_2(0L);

    @UpnpStateVariable(eventMinimumDelta = 1)
    public b0_2 authorizationDeniedUpdateId = new b0_2(0L);

    @UpnpStateVariable
    public b0_2 validationSucceededUpdateId = new b0_2(0L);

    @UpnpStateVariable
    public b0_2 validationRevokedUpdateId = new b0_2(0L);

    // Final and never null: the constructor either keeps the given instance or creates one.
    public final PropertyChangeSupport propertyChangeSupport;

    public MediaReceiverRegistrar() {
        this(null);
    }

    // With a null argument (also the path the no-argument constructor takes), a new
    // PropertyChangeSupport is created with this object as its source; otherwise the caller's
    // instance is shared.
    public MediaReceiverRegistrar(PropertyChangeSupport propertyChangeSupport) {
        if (propertyChangeSupport == null)
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        else
            this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    // Returns the current field value as the action output AuthorizationDeniedUpdateID; the other
    // three getters follow the same pattern.
    @UpnpAction(out = @UpnpOutputArgument(name = "AuthorizationDeniedUpdateID"))
    public b0_2 getAuthorizationDeniedUpdateId() {
        return authorizationDeniedUpdateId;
    }

    @UpnpAction(out = @UpnpOutputArgument(name = "AuthorizationGrantedUpdateID"))
    public b0_2 getAuthorizationGrantedUpdateId() {
        return authorizationGrantedUpdateId;
    }

    @UpnpAction(out = @UpnpOutputArgument(name = "ValidationRevokedUpdateID"))
    public b0_2 getValidationRevokedUpdateId() {
        return validationRevokedUpdateId;
    }

    @UpnpAction(out = @UpnpOutputArgument(name = "ValidationSucceededUpdateID"))
    public b0_2 getValidationSucceededUpdateId() {
        return validationSucceededUpdateId;
    }

    @UpnpAction(out = @UpnpOutputArgument(name = "Result", stateVariable = "A_ARG_TYPE_Result"))
    public int validateDevice(
            @UpnpInputArgument(name = "DeviceID", stateVariable = "A_ARG_TYPE_DeviceID")
            String deviceId) {
        // Returns 1 for any deviceId, including null.
        return 1;
    }

    @UpnpAction(out = @UpnpOutputArgument(name = "Result", stateVariable = "A_ARG_TYPE_Result"))
    public int authorizeDevice(
            @UpnpInputArgument(name = "DeviceID", stateVariable = "A_ARG_TYPE_DeviceID")
            String deviceId) {
        // Returns 1 for any deviceId, the same as validateDevice.
        return 1;
    }

    @UpnpAction(out = @UpnpOutputArgument(name = "RegistrationRespMsg", stateVariable = "A_ARG_TYPE_RegistrationRespMsg"))
    public byte[] registerDevice(
        @UpnpInputArgument(name = "RegistrationReqMsg", stateVariable = "A_ARG_TYPE_RegistrationReqMsg")
        byte[] registrationReqMsg) {
        // Returns a zero-length array for any request message.
        return new byte[0];
    }

}
