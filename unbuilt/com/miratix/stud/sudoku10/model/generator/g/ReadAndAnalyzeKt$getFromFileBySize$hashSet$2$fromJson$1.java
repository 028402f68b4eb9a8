/*
 * Gson type token for reading a JSON array as a list of plain objects.
 */
package com.miratix.stud.sudoku10.model.generator.g;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReadAndAnalyzeKt$getFromFileBySize$hashSet$2$fromJson$1 extends TypeToken<List<Object>> {
}
