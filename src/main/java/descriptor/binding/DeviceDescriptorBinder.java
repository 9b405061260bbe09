package descriptor.binding;

import com.rallerel.oversea.lansaza.cling.binding.xml.DescriptorBindingException;
import com.rallerel.oversea.lansaza.cling.model.PlayStateEvent;
import com.rallerel.oversea.lansaza.cling.model.ValidationException;

import client.Uploader;

import meta.BrowseArgument;

import org.w3c.dom.Document;

/**
 * Converts between descriptor XML, given as a String or a DOM Document, and BrowseArgument
 * objects.
 */
public interface DeviceDescriptorBinder {

    /**
     * Returns the caller's own BrowseArgument subtype. Building may throw
     * DescriptorBindingException or ValidationException.
     */
    public <T extends BrowseArgument> T buildFromString(T bIdentity, String descriptorXml)
            throws DescriptorBindingException, ValidationException;

    public <T extends BrowseArgument> T buildFromDocument(T bIdentity, Document descriptorDOM)
            throws DescriptorBindingException, ValidationException;

    /**
     * Generating declares only DescriptorBindingException, never ValidationException.
     */
    public String generateString(final BrowseArgument identity, final Uploader browse, final PlayStateEvent playState)
            throws DescriptorBindingException;

    public Document generateDocument(final BrowseArgument identity, final Uploader browseF, final PlayStateEvent playS)
            throws DescriptorBindingException;
}
