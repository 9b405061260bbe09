/*
 * Extensions on DefinitionPanel that ignore their arguments: isEntityBlocked always returns false,
 * so no VideoSourcesItem counts as blocked, and the three visibility and entity callbacks return
 * Unit.
 */
package app.ads

import app.model2.VideoSourcesItem

internal fun DefinitionPanel.isEntityBlocked(entity: VideoSourcesItem) = false

internal fun DefinitionPanel.onVisibilityChanged(visible: Boolean) = Unit

internal fun DefinitionPanel.onEntityChanged(newItem: VideoSourcesItem?, isFull: Boolean, animated: Boolean) = Unit

internal fun DefinitionPanel.onEntityRemoved(removedItem: VideoSourcesItem?, isFull: Boolean, animated: Boolean) = Unit
