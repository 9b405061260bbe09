package descriptor.binding;

import com.rallerel.oversea.lansaza.cling.binding.xml.DescriptorBindingException;
import com.rallerel.oversea.lansaza.cling.model.ValidationException;

import meta.Service2;

import org.w3c.dom.Document;

/**
 * Reads and writes Service2 objects as an XML String or a DOM Document.
 */
public interface ServiceDescriptorBinder {

    public Document generateDocument(Service2 $service)
            throws DescriptorBindingException;

    public String generateString(Service2 $service)
            throws DescriptorBindingException;

    /**
     * The build methods return the caller's Service2 subtype and, unlike generation, may also
     * throw ValidationException.
     */
    public <T extends Service2> T buildFromDocument(T $service,  Document document)
            throws DescriptorBindingException, ValidationException;

    public <T extends Service2> T buildFromString(T $service, String xml)
            throws DescriptorBindingException, ValidationException;

}
