package descriptor.binding;

import org.jupnp.binding.xml.DescriptorBindingException;
import com.rallerel.oversea.lansaza.cling.model.PlayStateEvent;
import org.jupnp.model.ValidationException;

import client.Uploader;

import org.jupnp.model.meta.Device;

import org.w3c.dom.Document;

/**
 * Converts between descriptor XML, given as a String or a DOM Document, and Device
 * objects.
 */
public interface DeviceDescriptorBinder {

    /**
     * Returns the caller's own Device subtype. Building may throw
     * DescriptorBindingException or ValidationException.
     */
    public <T extends Device> T buildFromString(T bIdentity, String descriptorXml)
            throws DescriptorBindingException, ValidationException;

    public <T extends Device> T buildFromDocument(T bIdentity, Document descriptorDOM)
            throws DescriptorBindingException, ValidationException;

    /**
     * Generating declares only DescriptorBindingException, never ValidationException.
     */
    public String generateString(final Device identity, final Uploader browse, final PlayStateEvent playState)
            throws DescriptorBindingException;

    public Document generateDocument(final Device identity, final Uploader browseF, final PlayStateEvent playS)
            throws DescriptorBindingException;
}
