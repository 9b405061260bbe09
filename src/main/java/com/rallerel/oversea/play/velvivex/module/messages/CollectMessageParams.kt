package com.rallerel.oversea.play.velvivex.module.messages

data class CollectMessageParams(
        val vid: String?,//电影id
        val plId: String?,//专辑id
        val clipId: String?//预告片片段id
) {

    /**
     * Overrides the generated form; output is labeled VelviVexCollectEntity, not
     * CollectMessageParams.
     */
    override fun toString(): String {
        return "VelviVexCollectEntity(" +
                "vid=$vid, " +
                "plId=$plId, " +
                "clipId=$clipId" +
                ")"
    }

}
