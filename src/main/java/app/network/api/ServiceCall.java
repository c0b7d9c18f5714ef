/*
 * Adapts each WeatherService suspend function into a SuspendRunner, so that ApiClient.call can run
 * it inside suspendCoroutineUninterceptedOrReturn. A static factory captures the arguments in a
 * Request lambda. run calls the service with a SuspendContinuation wrapping the caller's
 * continuation, and it returns whatever the service returns: either the answer at once or the
 * suspend marker. When the call resumes, SuspendContinuation enters run again with the sign bit of
 * its label set.
 */
package app.network.api;

import com.briteren.airquality.data.ReqAirBean;
import com.briteren.weather.data.ReqForestBean;
import com.briteren.weather.data.ReqSearchBean;
import com.briteren.weather.data.ReqWarningBean;
import com.briteren.weather.data.ReqWeatherBean;

import app.continuation.SuspendContinuation;
import app.continuation.SuspendRunner;
import app.network.api.weather.WeatherService;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * One WeatherService call in its compiled suspend form, run with a SuspendContinuation: the first
 * entry wraps the caller's continuation and makes the call; the re-entry on resume returns the
 * stored answer, rethrowing a failure.
 */
public final class ServiceCall implements SuspendRunner {

    /**
     * Request is the only place a service method is named; the continuation it receives is the new
     * SuspendContinuation, which is what the service resumes.
     */
    interface Request {
        Object call(WeatherService service, Continuation<Object> continuation);
    }

    private final Request request;

    private ServiceCall(Request request) {
        this.request = request;
    }

    @Override
    public Object run(Object arg, Continuation<Object> continuation) {
        // Integer.MIN_VALUE is the sign bit: when it is set this is the resumed entry, and when it
        // is clear this is a first entry. A continuation of any other class is always treated as a
        // first entry.
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            SuspendContinuation resumed = (SuspendContinuation) continuation;
            // The bit is cleared so that a later entry with the same continuation is not taken as
            // another resume; for example, a label of 0x80000000 becomes 0.
            resumed.label -= Integer.MIN_VALUE;
            // throwOnFailure rethrows the exception when the stored result holds a failure, so
            // network or parsing errors reach the awaiting coroutine; otherwise the value itself
            // is returned.
            ResultKt.throwOnFailure(resumed.result);
            return resumed.result;
        }
        // Each first entry wraps the caller in a new SuspendContinuation, and the lazily built
        // service is created here on first use.
        return request.call(ApiClient.INSTANCE.getService(), new SuspendContinuation(this, continuation));
    }

    /**
     * The factories only capture their arguments; no request is sent until run is called, and each
     * first entry of run sends the request again.
     */
    public static ServiceCall queryWeather(String city) {
        return new ServiceCall((s, c) -> s.queryWeather(city, c));
    }

    public static ServiceCall getHourWeather(ReqWeatherBean params) {
        return new ServiceCall((s, c) -> s.getHourWeather(params, c));
    }

    public static ServiceCall getDayWeather(ReqForestBean params) {
        return new ServiceCall((s, c) -> s.getDayWeather(params, c));
    }

    public static ServiceCall searchLocation(ReqSearchBean params) {
        return new ServiceCall((s, c) -> s.searchLocation(params, c));
    }

    public static ServiceCall getCalendarDay(String date) {
        return new ServiceCall((s, c) -> s.getCalendarDay(date, c));
    }

    public static ServiceCall getLifeGuide(String city) {
        return new ServiceCall((s, c) -> s.getLifeGuide(city, c));
    }

    public static ServiceCall getAirHour(ReqAirBean params) {
        return new ServiceCall((s, c) -> s.getAirHour(params, c));
    }

    public static ServiceCall getCityAir(String city) {
        return new ServiceCall((s, c) -> s.getCityAir(city, c));
    }

    public static ServiceCall getAirPm(String city) {
        return new ServiceCall((s, c) -> s.getAirPm(city, c));
    }

    public static ServiceCall warningAlarm(ReqWarningBean params) {
        return new ServiceCall((s, c) -> s.warningAlarm(params, c));
    }
}
