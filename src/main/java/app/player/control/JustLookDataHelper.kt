/*
 * Picks title and button entries out of a nullable list of ComponentsItem, taken either directly
 * or from a PreviewInfo2's componentsRef. isButton and isTitle are the shared tests: codeValue
 * must equal the companion's "button" or "title" constant and textValue must be non-empty. The
 * getters return the first match's text, or an empty string when nothing qualifies, while
 * buildTextMap looks only at fixed positions.
 */
package app.player.control

import android.text.TextUtils
import app.model2.ComponentsItem
import app.model2.PreviewInfo2

/**
 * 解析Items/component等结构的数据
 */
class JustLookDataHelper {

	/**
	 * 根据类型取出按钮
	 */
	fun findFirstButton(list: List<ComponentsItem?>?): ComponentsItem? {
		if (list.isNullOrEmpty()) return null
		for (item in list) {
			if (item != null && isButton(item)) return item
		}
		return null
	}

	/**
	 * 获取按钮文本
	 */
	fun getButtonText(list: List<ComponentsItem?>): String {
		for (it in list) {
			if (it != null && isButton(it)) {
				return it.textValue ?: ""
			}
		}
		return ""
	}

	/**
	 * 获取按钮数据
	 */
	fun findFirstButtonIn(dramaData: PreviewInfo2?): ComponentsItem? {
		return findFirstButton(dramaData?.componentsRef)
	}

	/**
	 * 获取title文本
	 */
	fun getTitleText(list: List<ComponentsItem?>): String {
		for (it in list) {
			if (it != null && isTitle(it)) {
				return it.textValue ?: ""
			}
		}
		return ""
	}

	/**
	 * 获取按钮文本
	 */
	fun getButtonTextOf(dramaData: PreviewInfo2?): String {
		val list = dramaData?.componentsRef ?: return ""
		return getButtonText(list)
	}

	/**
	 * 检测是是否是按钮
	 */
	fun isButton(it: ComponentsItem): Boolean {
		// An item coded "button" with null or empty text does not count, so findFirstButton skips
		// it and moves on to later items.
		return it.codeValue == buttonType && !TextUtils.isEmpty(it.textValue)
	}

	/**
	 * 检测是否是标题
	 */
	fun isTitle(it: ComponentsItem): Boolean {
		return it.codeValue == titleType && !TextUtils.isEmpty(it.textValue)
	}

	/**
	 * 按位置收集文本：0 为第一个元素的标题，1 为第二个元素的按钮
	 */
	fun buildTextMap(dramaData: PreviewInfo2?): Map<Int, String> {
		val map = HashMap<Int, String>()
		val list = dramaData?.componentsRef
		if (list?.isNotEmpty() == true) {
			// Only position 0 is checked for a title and position 1 for a button; a null entry at
			// either position is skipped.
			if (list[0]?.let { isTitle(it) } == true) {
				map[0] = list[0]?.textValue ?: ""
			}
		}
		// Position 1 is checked apart from position 0, so the map can hold key 1 without key 0.
		if (list != null && list.size > 1) {
			if (list[1]?.let { isButton(it) } == true) {
				map[1] = list[1]?.textValue ?: ""
			}
		}
		return map
	}

	companion object {
		const val titleType = "title"
		const val buttonType = "button"
	}
}
