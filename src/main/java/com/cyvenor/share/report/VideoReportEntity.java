/*
 * Response type for a report submission; the repository reads only its inherited code and msg.
 */
package com.cyvenor.share.report;

import com.rallerel.imgo.entity.JsonEntity;

public class VideoReportEntity extends JsonEntity {
}
