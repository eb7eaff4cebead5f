package migi.app.diabetes;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiabetesDBTest {

	@Test
	public void storesAReadingAndReadsItBackForItsDay() {
		DiabetesDB db = new DiabetesDB(RuntimeEnvironment.getApplication());
		db.insertTestResult(1, 15, 11, 2026, 8, 30, "Before Breakfast", 112, "mg/dL", "after a walk");
		db.insertTestResult(1, 16, 11, 2026, 9, 0, "Before Breakfast", 180, "mg/dL", "next day");

		ArrayList<TestResultProperties> day = db.getCurrentData(1, 15, 11, 2026);

		assertEquals(1, day.size());
		assertEquals(112, day.get(0).getTstresult_sugar());
		assertEquals("after a walk", day.get(0).getTstresult_note());
	}
}
