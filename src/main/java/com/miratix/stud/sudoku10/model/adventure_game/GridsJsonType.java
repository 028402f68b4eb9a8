/*
 * Gson type token for ordered integer-keyed maps of ordered integer-keyed maps holding lists of
 * Integer arrays.
 */
package com.miratix.stud.sudoku10.model.adventure_game;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GridsJsonType extends TypeToken<LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<Integer[]>>>> {
}
