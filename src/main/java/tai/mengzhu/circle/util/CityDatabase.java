package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tai.mengzhu.circle.App;

public class CityDatabase {
	
	public static String getCityNumber(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return null;
		}
		// Removes the "市" suffix so that a geocoder name matches the name column in the citys
		// table.
		if (cityName.contains("市")) {
			cityName = cityName.replace("市", "");
		}
		// A new connection is opened on every lookup and closed with its cursor when it is done; a
		// database that could not be copied finds no city.
		SQLiteDatabase database = new CityDatabase().openDatabase(App.getInstance());
		if (database == null) {
			return null;
		}
		Cursor cursor = database.rawQuery(
				"select * from citys where name=?", new String[] { cityName });

		// Returns null if no row matches. Only the first row is used when several names match.
		try {
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("city_num"));
			}
			return null;
		} finally {
			cursor.close();
			database.close();
		}
	}

	/**
	 * Copies the bundled asset database into the storage path on first use, then opens the copy.
	 */
	public SQLiteDatabase openDatabase(Context context) {
		String dirPath = App.getInstance().getStoragePath();
		String databaseFilename = dirPath
				+ "/xiaomi_weather.db";
		File dir = new File(dirPath);
		File databaseFile = new File(databaseFilename);
		SQLiteDatabase database;
		if (databaseFile.exists()) {
			// An existing file is opened as it is, so an updated asset is never copied over an old
			// copy.
			database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		} else {
			//数据库不存在 需要拷贝
			dir.mkdir();
			try (InputStream inputSteam = context.getAssets().open(
						"xiaomi_weather.db");
				FileOutputStream fileOutputStream = new FileOutputStream(
						databaseFile)) {
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = inputSteam.read(buffer)) > 0) {
					fileOutputStream.write(buffer, 0, count);
				}
				fileOutputStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// Returns null if the copy fails, and drops the partial copy so that a later call
				// copies again.
				databaseFile.delete();
				return null;
			}
			// Recurses once so that the freshly copied file is opened through the exists() branch.
			return openDatabase(context);
		}
		return database;
	}

}
