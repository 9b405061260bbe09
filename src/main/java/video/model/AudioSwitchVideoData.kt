package video.model

/**
 * Play data of a switch from audio back to video, kept by the player page as it arrives.
 */
class AudioSwitchVideoData : PlayData
