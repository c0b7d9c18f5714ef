package app.module.airquality.common;

/**
 * Held by each AQI city page; it has no members of its own yet.
 */
public class AirQualityAdapter {
}
