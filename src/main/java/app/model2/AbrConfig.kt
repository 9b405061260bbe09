package app.model2

/**
 * The adaptive bit rate settings of the play-auth response ("abrConfig"), parsed on demand from
 * the raw JSON element by VideoAuthRespData.abrConfigParsed.
 */
class AbrConfig
