/*
 * Base for a UPnP ContentDirectory service built on jupnp types, with its service id, type and
 * argument state variables declared by annotations. The Browse and Search actions parse the
 * SortCriteria string first, then hand off to browseDirectory, which subclasses must supply, or to
 * searchDirectory, which has a default body. Failures surface only as ContentDirectoryException:
 * sort parse errors as UNSUPPORTED_SORT_CRITERIA and other unexpected errors as ACTION_FAILED.
 * SystemUpdateID is a counter evented through a PropertyChangeSupport, with reads and increments
 * synchronized on the service instance.
 */
package cling.contentdirectory;

import org.jupnp.model.types.ErrorCode;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.csv.CSV;
import org.jupnp.model.types.csv.CSVString;
import org.jupnp.support.contentdirectory.ContentDirectoryErrorCode;
import org.jupnp.support.contentdirectory.ContentDirectoryException;
import org.jupnp.support.model.BrowseFlag;
import org.jupnp.support.model.SortCriterion;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import binding.Uploader;
import binding.AdRequestInfo;
import binding.OutputArgument;
import binding.ServiceDescriptor;
import binding.ServiceIdDescriptor;
import binding.ServiceTypeDescriptor;
import binding.StateVariableDescriptor;
import binding.StateVariableDescriptors;

@ServiceDescriptor(
        serviceId = @ServiceIdDescriptor("ContentDirectory"),
        serviceType = @ServiceTypeDescriptor(value = "ContentDirectory", version = 1)
)
@StateVariableDescriptors({
        // These A_ARG_TYPE names are the targets of the stateVariable attributes on the action
        // parameters and outputs below, so renaming one means updating those references; only
        // BrowseFlag is limited to an enum's values.
        @StateVariableDescriptor(name = "A_ARG_TYPE_ObjectID", datatype = "string", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_Result", datatype = "string", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_BrowseFlag", datatype = "string", allowedValuesEnum = BrowseFlag.class, sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_Filter", datatype = "string", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_SortCriteria", datatype = "string", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_Index", datatype = "ui4", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_Count", datatype = "ui4", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_UpdateID", datatype = "ui4", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_URI", datatype = "uri", sendEvents = false),
        @StateVariableDescriptor(name = "A_ARG_TYPE_SearchCriteria", datatype = "string", sendEvents = false)
})
public abstract class ContentDirectoryService {

    public static final String WILDCARD = "*";

    // Either the instance passed to the three-argument constructor or a new one with this service
    // as the event source; incrementSystemUpdateId fires through it.
    public final PropertyChangeSupport propertyChangeSupport;

    // Filled once in the constructor and handed out as the live list by getSearchCaps.
    @StateVariableDescriptor(sendEvents = false)
    public final CSV<String> searchCaps;
    @StateVariableDescriptor(sendEvents = false)
    public final CSV<String> sortCaps;

    // Starts at 0 and, unlike the two capability lists, is marked to send events.
    @StateVariableDescriptor(
            defaultValue = "0",
            sendEvents = true,
            eventMaximumRateMilliseconds = 200
    )
    public UnsignedIntegerFourBytes systemUpdateId = new UnsignedIntegerFourBytes((long) 0);

    /**
     * Defaults to empty list of search and sort capabilities.
     */
    public ContentDirectoryService() {
        this(new ArrayList<String>(), new ArrayList<String>());
    }

    /**
     * @param searchCaps A list of the search capabilities.
     * @param sortCaps   A list of the sort capabilities.
     */
    public ContentDirectoryService(List<String> searchCaps, List<String> sortCaps) {
        // Passing null makes the main constructor create its own PropertyChangeSupport.
        this(searchCaps, sortCaps, null);
    }

    public ContentDirectoryService(List<String> searchCaps, List<String> sortCaps, PropertyChangeSupport propertyChangeSupport) {
        if (propertyChangeSupport == null)
            this.propertyChangeSupport = new PropertyChangeSupport(this);
        else
            this.propertyChangeSupport = propertyChangeSupport;

        // The caller's elements are copied into a fresh CSVString, so later changes to the passed
        // list are not seen; a null list would throw here.
        this.searchCaps = new CSVString();
        this.searchCaps.addAll(searchCaps);

        this.sortCaps = new CSVString();
        this.sortCaps.addAll(sortCaps);
    }

    // Called by browse with the raw ObjectID, the flag from BrowseFlag.valueOrNullOf (null for an
    // unrecognised string), the index and count as longs, and the parsed sort; implementations may
    // throw ContentDirectoryException to report a specific error code.
    public abstract org.jupnp.support.model.BrowseResult browseDirectory(String containerId, BrowseFlag flag, String filter, long firstIndex, long maxResult, SortCriterion[] sort) throws ContentDirectoryException;

    // Default used by search: ignores all its arguments and returns a result whose text is
    // DexUtil().serialize of a new d, with both counts 0; any exception there becomes
    // ACTION_FAILED.
    public org.jupnp.support.model.BrowseResult searchDirectory(String containerId, String searchCriteria, String filter, long firstIndex, long maxResult, SortCriterion[] sort) throws ContentDirectoryException {
        try {
            return new org.jupnp.support.model.BrowseResult(
                    new DexUtil().serialize(
                            new com.rallerel.oversea.lansaza.cling.support.model.d()
                    ),
                    0,
                    0
            );
        } catch (Exception ex) {
            throw new ContentDirectoryException(
                    ErrorCode.ACTION_FAILED,
                    ex.toString()
            );
        }
    }

    // Each output names a getter on the returned BrowseResult and the state variable giving its
    // type; NumberReturned and TotalMatches share A_ARG_TYPE_Count.
    @Uploader(
            out = {
                    @OutputArgument(
                            name = "Result",
                            stateVariable = "A_ARG_TYPE_Result",
                            getterName = "getResult"
                    ),
                    @OutputArgument(
                            name = "NumberReturned",
                            stateVariable = "A_ARG_TYPE_Count",
                            getterName = "getCount"
                    ),
                    @OutputArgument(
                            name = "TotalMatches",
                            stateVariable = "A_ARG_TYPE_Count",
                            getterName = "getTotalMatches"
                    ),
                    @OutputArgument(
                            name = "UpdateID",
                            stateVariable = "A_ARG_TYPE_UpdateID",
                            getterName = "getContainerUpdateID"
                    )
            }
    )
    public org.jupnp.support.model.BrowseResult browse(@AdRequestInfo(
            name = "ObjectID",
            aliases = {"ContainerID"}
    ) String objectID, @AdRequestInfo(
            name = "BrowseFlag"
    ) String browseFlag, @AdRequestInfo(
            name = "Filter"
    ) String filter, @AdRequestInfo(
            name = "StartingIndex",
            stateVariable = "A_ARG_TYPE_Index"
    ) UnsignedIntegerFourBytes firstResult, @AdRequestInfo(
            name = "RequestedCount",
            stateVariable = "A_ARG_TYPE_Count"
    ) UnsignedIntegerFourBytes maxResults, @AdRequestInfo(
            name = "SortCriteria"
    ) String orderBy) throws ContentDirectoryException {
        // Sort parsing runs before any browsing, so a malformed SortCriteria fails with
        // UNSUPPORTED_SORT_CRITERIA and browseDirectory is never called.
        SortCriterion[] sort = null;
        try {
            sort = SortCriterion.valueOf(orderBy);
        } catch (Exception ex) {
            throw new ContentDirectoryException(
                    ContentDirectoryErrorCode.UNSUPPORTED_SORT_CRITERIA,
                    ex.toString()
            );
        }

        try {
            // getValue unboxes to long; a null index or count throws here and is reported as
            // ACTION_FAILED by the last catch.
            return this.browseDirectory(
                    objectID,
                    BrowseFlag.valueOrNullOf(browseFlag),
                    filter,
                    firstResult.getValue(),
                    maxResults.getValue(),
                    sort
            );
        } catch (ContentDirectoryException ex) {
            // Rethrown unchanged so an error code chosen by the implementation reaches the caller
            // instead of being flattened to ACTION_FAILED.
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a runtime exception, is wrapped with its toString as the
            // message.
            throw new ContentDirectoryException(
                    ErrorCode.ACTION_FAILED,
                    ex.toString()
            );
        }
    }

    // Same outputs as browse; the ContainerID input below is typed by A_ARG_TYPE_ObjectID.
    @Uploader(
            out = {
                    @OutputArgument(
                            name = "Result",
                            stateVariable = "A_ARG_TYPE_Result",
                            getterName = "getResult"
                    ),
                    @OutputArgument(
                            name = "NumberReturned",
                            stateVariable = "A_ARG_TYPE_Count",
                            getterName = "getCount"
                    ),
                    @OutputArgument(
                            name = "TotalMatches",
                            stateVariable = "A_ARG_TYPE_Count",
                            getterName = "getTotalMatches"
                    ),
                    @OutputArgument(
                            name = "UpdateID",
                            stateVariable = "A_ARG_TYPE_UpdateID",
                            getterName = "getContainerUpdateID"
                    )
            }
    )
    public org.jupnp.support.model.BrowseResult search(@AdRequestInfo(
            name = "ContainerID",
            stateVariable = "A_ARG_TYPE_ObjectID"
    ) String containerID, @AdRequestInfo(
            name = "SearchCriteria"
    ) String searchCriteria, @AdRequestInfo(
            name = "Filter"
    ) String filter, @AdRequestInfo(
            name = "StartingIndex",
            stateVariable = "A_ARG_TYPE_Index"
    ) UnsignedIntegerFourBytes firstResult, @AdRequestInfo(
            name = "RequestedCount",
            stateVariable = "A_ARG_TYPE_Count"
    ) UnsignedIntegerFourBytes maxResults, @AdRequestInfo(
            name = "SortCriteria"
    ) String orderBy) throws ContentDirectoryException {
        SortCriterion[] sort = null;

        try {
            // Parsed the same way as in browse, so a bad SortCriteria is rejected before
            // searchDirectory runs.
            sort = SortCriterion.valueOf(orderBy);
        } catch (Exception ex) {
            throw new ContentDirectoryException(
                    ContentDirectoryErrorCode.UNSUPPORTED_SORT_CRITERIA,
                    ex.toString()
            );
        }

        try {
            // Goes through searchDirectory, so a subclass that overrides it replaces the default
            // result for every Search call.
            return this.searchDirectory(
                    containerID, searchCriteria, filter,
                    firstResult.getValue(),
                    maxResults.getValue(),
                    sort
            );
        } catch (ContentDirectoryException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ContentDirectoryException(ErrorCode.ACTION_FAILED, ex.toString());
        }
    }

    // Synchronized on the same monitor as getSystemUpdateId, so the read, increment and event
    // happen as one step; for example 4 becomes 5 and listeners get old 4, new 5.
    public synchronized void incrementSystemUpdateId() {

        // The old value must be read before increment, which changes the object in place; read
        // afterwards, old and new would be equal and PropertyChangeSupport would fire nothing.
        Long oldValue = this.getSystemUpdateId().getValue();
        // Passing true makes the counter roll over to 1 rather than 0 after the ui4 maximum.
        this.systemUpdateId.increment(true);
        this.getPropertyChangeSupport().firePropertyChange(
                "SystemUpdateID",
                oldValue,
                this.getSystemUpdateId().getValue()
        );
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return this.propertyChangeSupport;
    }

    // Returns the live list, not a copy, so changes made through it alter the advertised
    // capabilities.
    @Uploader(
            out = {
                    @OutputArgument(
                            name = "SearchCaps"
                    )
            }
    )
    public CSV<String> getSearchCaps() {
        return this.searchCaps;
    }

    @Uploader(
            out = {
                    @OutputArgument(
                            name = "SortCaps"
                    )
            }
    )
    public CSV<String> getSortCaps() {
        return this.sortCaps;
    }

    // Returns the mutable counter itself, whose value changes in place whenever
    // incrementSystemUpdateId runs later.
    @Uploader(
            out = {
                    @OutputArgument(
                            name = "Id"
                    )
            }
    )
    synchronized public UnsignedIntegerFourBytes getSystemUpdateId() {
        return this.systemUpdateId;
    }
}
