/*
 * Supplies lists of MGDC rules, parser rules, events and APM event data, plus a no-argument init.
 */
package app.tracking2;

import com.mg.mgdc.apm.data.ApmEventData;
import com.mg.mgdc.parser.event.MGDCEvent;
import com.mg.mgdc.parser.rule.MGDCRule;

import java.util.List;

public interface MgdcDataSource {
    List<MGDCRule> getRules();

    List<ApmEventData> getEventData();

    List<MGDCRule> getParserRules();

    List<MGDCEvent> getEvents();

    void init();
}
