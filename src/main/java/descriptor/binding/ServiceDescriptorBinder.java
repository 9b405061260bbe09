package descriptor.binding;

import org.jupnp.binding.xml.DescriptorBindingException;
import org.jupnp.model.ValidationException;

import org.jupnp.model.meta.Service;

import org.w3c.dom.Document;

/**
 * Reads and writes Service objects as an XML String or a DOM Document.
 */
public interface ServiceDescriptorBinder {

    public Document generateDocument(Service $service)
            throws DescriptorBindingException;

    public String generateString(Service $service)
            throws DescriptorBindingException;

    /**
     * The build methods return the caller's Service subtype and, unlike generation, may also
     * throw ValidationException.
     */
    public <T extends Service> T buildFromDocument(T $service,  Document document)
            throws DescriptorBindingException, ValidationException;

    public <T extends Service> T buildFromString(T $service, String xml)
            throws DescriptorBindingException, ValidationException;

}
