package app.tornedex

/** An ad's open request, which the ad layer passes on to the play page's activity as it is. */
class AdOpenInfo
