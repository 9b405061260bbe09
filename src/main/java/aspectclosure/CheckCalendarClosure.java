package aspectclosure;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.pop.appointment.RalnotixAppointmentStatusDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixAppointmentStatusDialog.checkCalendar}: runs its body,
 * {@code calendarCheckAspect}, with the state the woven method packs, in order: the
 * RalnotixAppointmentStatusDialog, title, the join point.
 */
public class CheckCalendarClosure extends JoinPointInvoker {
    public CheckCalendarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixAppointmentStatusDialog.calendarCheckAspect((RalnotixAppointmentStatusDialog) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
