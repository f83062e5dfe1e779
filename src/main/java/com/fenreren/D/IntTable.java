package com.fenreren.D;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table keyed by int. A key put with a null value stays a key.
 */
public class IntTable {

	/**
	 * LinkedHashMap keeps the order of first put; putting an existing key again keeps its original
	 * place.
	 */
	private final Map<Integer, Object>	table	= new LinkedHashMap<Integer, Object>();

	public synchronized void atPut(int key, Object value) {
		table.put(key, value);
	}

	public synchronized Object at(int key) {
		return table.get(key);
	}

	/**
	 * @return the keys, in the order they were first put.
	 */
	public synchronized int[] keys() {
		int[] keys = new int[table.size()];
		int i = 0;
		for (Integer key : table.keySet()) {
			keys[i++] = key;
		}
		return keys;
	}
}
