package com.galtetia.appl;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class DateManagerTest {
	/** The week over the spring change to daylight-saving time is an hour short and keeps its days. */
	@Test
	public void daysAcrossADaylightSavingChange() {
		TimeZone zone = DateManager.DATEFORMAT.getTimeZone();
		DateManager.DATEFORMAT.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		try {
			assertEquals(8, DateManager.numberOfDaysBetween(DateManager.parse("30/03/2026"), DateManager.parse("23/03/2026")));
		} finally {
			DateManager.DATEFORMAT.setTimeZone(zone);
		}
	}
}
