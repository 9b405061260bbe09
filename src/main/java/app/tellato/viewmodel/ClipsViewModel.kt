/*
 * Holds a show's full episode list and splits it into display sections of 30 episodes.
 * updateEpisodes numbers the items and rebuilds the sections. The two lookup methods then map an
 * episode number or a list position to a section index. Both read sections, so they return 0 until
 * updateEpisodes has run.
 */
package app.tellato.viewmodel

import app.viewmodel.ManagerViewModel
import com.mirevio.tellato.dto.VodInfoDto

class ClipsViewModel : ManagerViewModel() {

    companion object {
        const val SECTION_SIZE = 30
        const val PREFETCH_SECTIONS = 4
    }

    // 剧集分段信息
    data class Section(
        val startIndex: Int,
        val episodes: List<Episode>,
    )

    data class Episode(
        val no: Int,
        val item: VodInfoDto.Template.VideoItem,
    )

    fun buildSections(sourceEpisodes: List<Episode>): List<Section> {
        if (sourceEpisodes.isEmpty()) return emptyList()
        /**
         * Only the first three chunks become their own sections. For example, 100 episodes give
         * sections starting at 0, 30 and 60, each with 30 items.
         */
        val prefetchSections = sourceEpisodes
            .chunked(SECTION_SIZE)
            .take(3)
            .mapIndexed { index, items -> Section(startIndex = index * SECTION_SIZE, episodes = items) }

        val coveredCount = prefetchSections.sumOf { it.episodes.size }
        /**
         * Everything past the first 90 episodes forms one final section, so 150 episodes give a
         * last section that starts at 90 and holds 60 items.
         */
        return if (coveredCount >= sourceEpisodes.size) {
            prefetchSections
        } else {
            // 剩余剧集合并为最后一个分段
            prefetchSections + Section(
                startIndex = coveredCount,
                episodes = sourceEpisodes.subList(coveredCount, sourceEpisodes.size)
            )
        }
    }

    fun sectionIndexOfEpisode(episodeNumber: Int): Int {
        val index = sections.indexOfFirst { section ->
            section.episodes.any { it.no == episodeNumber }
        }
        // If episode numbers repeat, the first matching section wins. An unknown number falls back
        // to section 0.
        return if (index >= 0) index else 0
    }

    fun sectionIndexAt(globalIndex: Int): Int {
        // 从尾部向前查找第一个起始位置不大于 globalIndex 的分段
        for (i in sections.indices.reversed()) {
            if (sections[i].startIndex <= globalIndex) return i
        }
        return 0
    }

    fun updateEpisodes(items: List<VodInfoDto.Template.VideoItem>) {
        episodes = items.mapIndexed { index, videoItem ->
            val number = videoItem.serialno?.toIntOrNull() ?: (index + 1)
            Episode(no = number, item = videoItem)
        }
        sections = buildSections(episodes)
    }

    // 全量剧集缓存，分段展示时依赖
    var episodes: List<Episode> = emptyList()
        private set

    // 已准备好的分段及其序号
    var sections: List<Section> = emptyList()
        private set

    // 正在展示的分段编号
    var currentSection: Int = 1
}
