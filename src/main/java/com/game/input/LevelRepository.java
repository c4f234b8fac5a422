/*
 * Builds the settings of 96 levels once, when the class loads, and keeps each as a JSON string in
 * levels, where index 0 holds level 1. getLevel parses a string back into a fresh GameLevel. Time
 * limit and target score come from six tiers of 16 levels, and listed levels reuse map 0. A second
 * list of levels gets levelMode 2 with per-level targets. toJson and getLevel must agree on the
 * key names.
 */
package com.game.input;

import java.util.ArrayList;
import java.util.List;

import com.app.data.GameLevel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LevelRepository {
	public static List<String> levels = new ArrayList<String>();
	static {
		for (int level = 1; level <= 96; level++) {
			int score = 3000;
			int time = 60;
			int mapNumber = level;
			int[] targets = null;
			// Levels whose number appears between colons here load map_0.tmx; every other level
			// loads the map with its own number.
			String map = ":5:6:7:8:13:14:17:18:19:20:23:24:25:26:37:38:39:40:45:46:49:50:51:52:55:56:57:58:69:70:71:72:77:78:81:82:83:84:87:88:89:90:";
			if (map.contains(":" + level + ":")) {
				mapNumber = 0;
			}

			// Each tier sets a time in seconds and a score that grows with the level number. For
			// example, level 20 gets 180 seconds and 9000 + 19 × 200 = 12800 points.
			if (level <= 16) {// 场次1
				time = 120;// 2分钟
				score = 5000 + (level - 1) * 250;
			} else if (level <= 32) {// 场次2
				time = 180; // 3分钟
				score = 9000 + (level - 1) * 200;
			} else if (level <= 48) {// 场次3
				time = 240; // 4分钟
				score = 15350 + (level - 1) * 150;
			} else if (level <= 64) {// 场次4
				time = 300; // 5分钟
				score = 22500 + (level - 1) * 100;
			} else if (level <= 80) {// 场次5
				time = 300; // 5分钟
				score = 29500 + (level - 1) * 100;
			} else if (level <= 96) {// 场次6
				time = 300; // 5分钟
				score = 35500 + (level - 1) * 100;
			}

			int levelMode = 0;
			// Only levels listed here get levelMode 2 and targets; the rest keep targets null, so
			// no goodsNum key is written. A level added here without a case falls back to {1, 1}.
			String faceMap = ":5:6:13:14:15:16:17:18:19:20:23:24:31:32:37:38:45:46:47:48:49:50:51:52:55:56:63:64:69:70:77:78:79:80:81:82:83:84:87:88:95:96:";
			if (faceMap.contains(":" + level + ":")) {
				levelMode = 2;
				switch (level) {
				case 5:
					targets = new int[] { 1, 1 };
					break;
				case 6:
					targets = new int[] { 1, 2 };
					break;
				case 13:
					targets = new int[] { 2, 2 };
					break;
				case 14:
					targets = new int[] { 2, 3 };
					break;
				case 15:
					targets = new int[] { 3, 3 };
					break;
				case 16:
					targets = new int[] { 3, 4 };
					break;
				case 17:
					targets = new int[] { 2, 2 };
					break;
				case 18:
					targets = new int[] { 2, 3 };
					break;
				case 19:
					targets = new int[] { 3, 3 };
					break;
				case 20:
					targets = new int[] { 3, 4 };
					break;
				case 23:
					targets = new int[] { 4, 4 };
					break;
				case 24:
					targets = new int[] { 4, 5 };
					break;
				case 31:
					targets = new int[] { 5, 5 };
					break;
				case 32:
					targets = new int[] { 5, 6 };
					break;
				case 37:
					targets = new int[] { 3, 3 };
					break;
				case 38:
					targets = new int[] { 3, 4 };
					break;
				case 45:
					targets = new int[] { 3, 3, 3 };
					break;
				case 46:
					targets = new int[] { 3, 3, 4 };
					break;
				case 47:
					targets = new int[] { 6, 8 };
					break;
				case 48:
					targets = new int[] { 8, 9 };
					break;
				case 49:
					targets = new int[] { 4, 4 };
					break;
				case 50:
					targets = new int[] { 4, 5 };
					break;
				case 51:
					targets = new int[] { 5, 5 };
					break;
				case 52:
					targets = new int[] { 5, 6 };
					break;
				case 55:
					targets = new int[] { 4, 4, 4 };
					break;
				case 56:
					targets = new int[] { 4, 4, 5 };
					break;
				case 63:
					targets = new int[] { 9, 9 };
					break;
				case 64:
					targets = new int[] { 9, 10 };
					break;
				case 69:
					targets = new int[] { 9, 11 };
					break;
				case 70:
					targets = new int[] { 9, 12 };
					break;
				case 77:
					targets = new int[] { 6, 8, 9 };
					break;
				case 78:
					targets = new int[] { 7, 8, 9 };
					break;
				case 79:
					targets = new int[] { 10, 10 };
					break;
				case 80:
					targets = new int[] { 10, 11 };
					break;
				case 81:
					targets = new int[] { 10, 12 };
					break;
				case 82:
					targets = new int[] { 11, 11 };
					break;
				case 83:
					targets = new int[] { 11, 12 };
					break;
				case 84:
					targets = new int[] { 11, 13 };
					break;
				case 87:
					targets = new int[] { 8, 9, 9 };
					break;
				case 88:
					targets = new int[] { 8, 9, 10 };
					break;
				case 95:
					targets = new int[] { 13, 13 };
					break;
				case 96:
					targets = new int[] { 13, 15 };
					break;
				default:
					targets = new int[] { 1, 1 };
					break;
				}

			}

			// Stored as a string, so each getLevel call builds a new object and caller changes
			// never reach the stored data.
			levels.add(toJson(new GameLevel(level, levelMode, score, time,
					String.format("data/map/map_%s.tmx", mapNumber), targets)));
		}
	}

	/**
	 * level is a zero-based index, so getLevel(0) returns level 1; an index of 96 or more gives
	 * null, and a negative one makes the list throw. Missing keys fall back to defaults, and
	 * goodsNum entries that are not Integer stay 0. On a JSONException the partly filled level is
	 * still returned.
	 */
	public static GameLevel getLevel(int level) {
		if (level >= levels.size()) {
			return null;
		}
		String levelStr = levels.get(level);

		GameLevel gl = new GameLevel();
		try {
			JSONObject obj = new JSONObject(levelStr);
			gl.level = obj.optInt("level", 0);
			gl.levelMode = obj.optInt("levelMode", 0);
			gl.mapName = obj.optString("mapName", "");
			gl.help = obj.optInt("help", -1);

			// Key names differ from field names: successScore feeds targetScore and playTime feeds
			// secondsLeft.
			gl.targetScore = obj.optInt("successScore", 5000);
			gl.secondsLeft = obj.optInt("playTime", 60);

			JSONArray ja = obj.optJSONArray("goodsNum");
			if (ja != null) {
				gl.targets = new int[ja.length()];
				for (int i = 0; i < ja.length(); i++) {
					if ((ja.get(i) instanceof Integer)) {
						gl.targets[i] = ja.getInt(i);
					}
				}
			}
			gl.reshuffle();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gl;
	}

	/**
	 * Writes every key getLevel reads; goodsNum is omitted when targets is null, and getLevel then
	 * skips it.
	 */
	private static String toJson(GameLevel gl) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("level", gl.level);
			obj.put("levelMode", gl.levelMode);
			obj.put("mapName", gl.mapName);
			obj.put("help", gl.help);
			obj.put("successScore", gl.targetScore);
			obj.put("playTime", gl.secondsLeft);
			if (gl.targets != null) {
				JSONArray ja = new JSONArray();
				for (int i = 0; i < gl.targets.length; i++) {
					ja.put(gl.targets[i]);
				}
				obj.put("goodsNum", ja);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

}
