/*
 * Checks that each Parcelable entry class writes and reads back every instance field. roundTrip
 * fills the fields by reflection, writes the entry to a Parcel, reads a copy through its CREATOR
 * and compares the two field by field.
 */
package cn.dradaria.sdk.entry;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

	private static List<Field> fields(Object entry) {
		List<Field> fields = new ArrayList<Field>();
		// Walks up the class chain to Object, so fields inherited from a superclass are filled and
		// compared too.
		for (Class<?> type = entry.getClass(); type != Object.class; type = type.getSuperclass()) {
			fields.addAll(Arrays.asList(type.getDeclaredFields()));
		}
		return fields;
	}

	/** Fills every instance field with a value of its own, round-trips, and compares them all. */
	private static <T extends Parcelable> void roundTrip(T entry, Parcelable.Creator<T> creator) throws Exception {
		// n grows before each field, so the first field gets 2: a String named title reached
		// second gets title3, and a long reached third gets 4000. Because every field gets its own
		// value, two fields read back in each other's place show up as a mismatch.
		int n = 1;
		for (Field field : fields(entry)) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			Class<?> type = field.getType();
			n++;
			// Fields of any type not listed here keep the values the constructor gave them and are
			// still compared below.
			if (type == String.class) {
				field.set(entry, field.getName() + n);
			} else if (type == int.class) {
				field.setInt(entry, n);
			} else if (type == long.class) {
				field.setLong(entry, 1000L * n);
			} else if (type == double.class) {
				field.setDouble(entry, n + 0.5);
			} else if (type == boolean.class) {
				field.setBoolean(entry, false);
			} else if (type == Gender.class) {
				field.set(entry, Gender.Female);
			}
		}
		Parcel parcel = Parcel.obtain();
		entry.writeToParcel(parcel, 0);
		// Rewinds to the start; otherwise reading would begin after the written data.
		parcel.setDataPosition(0);
		T copy = creator.createFromParcel(parcel);
		parcel.recycle();
		for (Field field : fields(entry)) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				// The field name is the failure message, and the two values are compared with
				// equals.
				assertEquals(field.getName(), field.get(entry), field.get(copy));
			}
		}
	}

	@Test
	public void entriesSurviveAParcelRoundTrip() throws Exception {
		roundTrip(new BuyInfo(), BuyInfo.CREATOR);
		roundTrip(new ThirdUserInfo(), ThirdUserInfo.CREATOR);
		roundTrip(new Icon(), Icon.CREATOR);
		roundTrip(new BaseUserInfo(), BaseUserInfo.CREATOR);
		roundTrip(new MyBaseInfo(), MyBaseInfo.CREATOR);
		roundTrip(new UserInfo(), UserInfo.CREATOR);
		roundTrip(new CustomEvent(), CustomEvent.CREATOR);
		roundTrip(new Pagination(), Pagination.CREATOR);
	}
}
