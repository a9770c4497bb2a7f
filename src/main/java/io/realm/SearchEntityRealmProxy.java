/*
 * Backs each SearchEntity property with a column of the Realm table "class_SearchEntity", so every
 * getter and setter reads or writes the current row rather than a Java field. initTable creates
 * that table when it is absent. validateTable checks an existing one column by column and returns
 * a SearchEntityColumnInfo, which the proxy constructor takes and whose indices all accessors use.
 * Static helpers fill new managed objects from a JSONObject or a streaming JsonReader, copy
 * outside objects into the Realm and make detached copies back out. Equality and hashing follow
 * the row's Realm path, table name and index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.auto.topcars.ui.home.entity.SearchEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses SearchEntity so a managed object can be used wherever the entity type is expected.
 * The inherited realm and row fields, which this class reads but does not declare, tie each
 * instance to one row. Implementing RealmObjectProxy is what lets copy store the new object in the
 * cache map, whose values have that type.
 */
public class SearchEntityRealmProxy extends SearchEntity
    implements RealmObjectProxy
{

	/**
	 * Holds the column position of every field for one table, looked up once so accessors can
	 * index the row by number instead of by name. Each position comes from getValidColumnIndex in
	 * the ColumnInfo base, given the Realm path, the table, the class name and the field name.
	 */
	static final class SearchEntityColumnInfo extends ColumnInfo {
        /**
         * Each index is final and fixed when the info is built. If the table's column layout
         * changes, a new SearchEntityColumnInfo has to be built from it, since these values are
         * never refreshed.
         */
        public final long series_idIndex;
        public final long brand_idIndex;
        public final long sbrand_idIndex;
        public final long series_nameIndex;
        public final long series_short_nameIndex;
        public final long series_get_urlIndex;
        public final long is_useIndex;
        public final long series_typeIndex;
        public final long series_first_pyIndex;
        public final long series_rankIndex;
        public final long brand_nameIndex;
        public final long brand_en_nameIndex;
        public final long brand_logoIndex;
        public final long brand_get_urlIndex;
        public final long brand_first_pyIndex;
        public final long attach_idIndex;
        public final long new_series_nameIndex;

        SearchEntityColumnInfo(String path, Table table) {
            // Sized for the seventeen entries put below, one per field.
            Map<String, Long> indicesMap = new HashMap<String, Long>(17);
            // Each lookup is stored straight away under the same field name in indicesMap, so the
            // typed field and the map entry always agree.
            this.series_idIndex = getValidColumnIndex(path, table, "SearchEntity", "series_id");
            indicesMap.put("series_id", this.series_idIndex);
            this.brand_idIndex = getValidColumnIndex(path, table, "SearchEntity", "brand_id");
            indicesMap.put("brand_id", this.brand_idIndex);
            this.sbrand_idIndex = getValidColumnIndex(path, table, "SearchEntity", "sbrand_id");
            indicesMap.put("sbrand_id", this.sbrand_idIndex);
            this.series_nameIndex = getValidColumnIndex(path, table, "SearchEntity", "series_name");
            indicesMap.put("series_name", this.series_nameIndex);
            this.series_short_nameIndex = getValidColumnIndex(path, table, "SearchEntity", "series_short_name");
            indicesMap.put("series_short_name", this.series_short_nameIndex);
            this.series_get_urlIndex = getValidColumnIndex(path, table, "SearchEntity", "series_get_url");
            indicesMap.put("series_get_url", this.series_get_urlIndex);
            this.is_useIndex = getValidColumnIndex(path, table, "SearchEntity", "is_use");
            indicesMap.put("is_use", this.is_useIndex);
            this.series_typeIndex = getValidColumnIndex(path, table, "SearchEntity", "series_type");
            indicesMap.put("series_type", this.series_typeIndex);
            this.series_first_pyIndex = getValidColumnIndex(path, table, "SearchEntity", "series_first_py");
            indicesMap.put("series_first_py", this.series_first_pyIndex);
            this.series_rankIndex = getValidColumnIndex(path, table, "SearchEntity", "series_rank");
            indicesMap.put("series_rank", this.series_rankIndex);
            this.brand_nameIndex = getValidColumnIndex(path, table, "SearchEntity", "brand_name");
            indicesMap.put("brand_name", this.brand_nameIndex);
            this.brand_en_nameIndex = getValidColumnIndex(path, table, "SearchEntity", "brand_en_name");
            indicesMap.put("brand_en_name", this.brand_en_nameIndex);
            this.brand_logoIndex = getValidColumnIndex(path, table, "SearchEntity", "brand_logo");
            indicesMap.put("brand_logo", this.brand_logoIndex);
            this.brand_get_urlIndex = getValidColumnIndex(path, table, "SearchEntity", "brand_get_url");
            indicesMap.put("brand_get_url", this.brand_get_urlIndex);
            this.brand_first_pyIndex = getValidColumnIndex(path, table, "SearchEntity", "brand_first_py");
            indicesMap.put("brand_first_py", this.brand_first_pyIndex);
            this.attach_idIndex = getValidColumnIndex(path, table, "SearchEntity", "attach_id");
            indicesMap.put("attach_id", this.attach_idIndex);
            this.new_series_nameIndex = getValidColumnIndex(path, table, "SearchEntity", "new_series_name");
            indicesMap.put("new_series_name", this.new_series_nameIndex);

            // Hands the name-to-index map to the ColumnInfo base, which keeps name-based lookups
            // available next to the typed fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Lists the seventeen property names in the same order in which initTable adds the columns and
     * in which copy, createDetachedCopy and toString visit the fields. Keep all of these in step
     * when a property is added.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("series_id");
        fieldNames.add("brand_id");
        fieldNames.add("sbrand_id");
        fieldNames.add("series_name");
        fieldNames.add("series_short_name");
        fieldNames.add("series_get_url");
        fieldNames.add("is_use");
        fieldNames.add("series_type");
        fieldNames.add("series_first_py");
        fieldNames.add("series_rank");
        fieldNames.add("brand_name");
        fieldNames.add("brand_en_name");
        fieldNames.add("brand_logo");
        fieldNames.add("brand_get_url");
        fieldNames.add("brand_first_py");
        fieldNames.add("attach_id");
        fieldNames.add("new_series_name");
        // Because the list is unmodifiable, callers of getFieldNames share this one instance, and
        // any attempt to add or remove names throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set once in the constructor and read by every accessor. All the indices it holds must come
     * from the same table that the inherited row points into.
     */
    private final SearchEntityColumnInfo columnInfo;

    /**
     * The cast requires the caller to pass the SearchEntityColumnInfo built for this class, such
     * as the one validateTable returns. Any other ColumnInfo subclass fails here with a
     * ClassCastException.
     */
    SearchEntityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SearchEntityColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getSeries_id() {
        // The validity check comes before the row is touched in every accessor, so a failure
        // surfaces at the call itself rather than through a row read.
        realm.checkIfValid();
        // The column holds a long, and narrowing to int keeps its low 32 bits. This round-trips
        // exactly because the setter stores widened int values: -5 is stored as -5L and read back
        // as -5.
        return (int) row.getLong(columnInfo.series_idIndex);
    }

    /**
     * Writes straight to the row, so the change is seen by every other proxy on the same row.
     * Realm accepts such writes only inside an open write transaction, as for every setter here.
     */
    @Override
    public void setSeries_id(int value) {
        realm.checkIfValid();
        // The explicit widening mirrors the narrowing cast in getSeries_id. initTable declares
        // this INTEGER column non-nullable, so there is no null branch here.
        row.setLong(columnInfo.series_idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBrand_id() {
        realm.checkIfValid();
        // brand_id is a non-nullable INTEGER column like series_id, so the long that is read is
        // narrowed to int in the same way.
        return (int) row.getLong(columnInfo.brand_idIndex);
    }

    @Override
    public void setBrand_id(int value) {
        realm.checkIfValid();
        // Shares the INTEGER storage rules of setSeries_id. Any int fits the long column, so
        // nothing can overflow on write.
        row.setLong(columnInfo.brand_idIndex, (long) value);
    }

    @Override
    public String getSbrand_id() {
        realm.checkIfValid();
        // sbrand_id is stored as a nullable STRING column, while brand_id is an INTEGER, so
        // callers get text here and nothing in this class checks that it parses as a number.
        return (java.lang.String) row.getString(columnInfo.sbrand_idIndex);
    }

    @Override
    public void setSbrand_id(String value) {
        realm.checkIfValid();
        // Null is routed to setNull rather than passed to setString. This works because initTable
        // creates every STRING column nullable, and validateTable rejects an existing file where
        // one is not.
        if (value == null) {
            row.setNull(columnInfo.sbrand_idIndex);
        } else {
            row.setString(columnInfo.sbrand_idIndex, (String) value);
        }
    }

    @Override
    public String getSeries_name() {
        realm.checkIfValid();
        // series_name, series_short_name and new_series_name are separate nullable columns, so
        // writing one never changes the others.
        return (java.lang.String) row.getString(columnInfo.series_nameIndex);
    }

    @Override
    public void setSeries_name(String value) {
        realm.checkIfValid();
        // Same null routing as setSbrand_id, which the JSON readers below rely on when a key is
        // present with a JSON null.
        if (value == null) {
            row.setNull(columnInfo.series_nameIndex);
        } else {
            row.setString(columnInfo.series_nameIndex, (String) value);
        }
    }

    @Override
    public String getSeries_short_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.series_short_nameIndex);
    }

    @Override
    public void setSeries_short_name(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.series_short_nameIndex);
        } else {
            row.setString(columnInfo.series_short_nameIndex, (String) value);
        }
    }

    @Override
    public String getSeries_get_url() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.series_get_urlIndex);
    }

    @Override
    public void setSeries_get_url(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.series_get_urlIndex);
        } else {
            row.setString(columnInfo.series_get_urlIndex, (String) value);
        }
    }

    @Override
    public String getIs_use() {
        realm.checkIfValid();
        // is_use is kept as a nullable STRING rather than a boolean column, so any text may be
        // stored, and nothing in this class restricts it to particular values.
        return (java.lang.String) row.getString(columnInfo.is_useIndex);
    }

    @Override
    public void setIs_use(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.is_useIndex);
        } else {
            row.setString(columnInfo.is_useIndex, (String) value);
        }
    }

    @Override
    public String getSeries_type() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.series_typeIndex);
    }

    @Override
    public void setSeries_type(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.series_typeIndex);
        } else {
            row.setString(columnInfo.series_typeIndex, (String) value);
        }
    }

    @Override
    public String getSeries_first_py() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.series_first_pyIndex);
    }

    @Override
    public void setSeries_first_py(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.series_first_pyIndex);
        } else {
            row.setString(columnInfo.series_first_pyIndex, (String) value);
        }
    }

    @Override
    public String getSeries_rank() {
        realm.checkIfValid();
        // series_rank is also text, so any ordering by this column compares strings, where "10"
        // comes before "9".
        return (java.lang.String) row.getString(columnInfo.series_rankIndex);
    }

    @Override
    public void setSeries_rank(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.series_rankIndex);
        } else {
            row.setString(columnInfo.series_rankIndex, (String) value);
        }
    }

    @Override
    public String getBrand_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.brand_nameIndex);
    }

    @Override
    public void setBrand_name(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.brand_nameIndex);
        } else {
            row.setString(columnInfo.brand_nameIndex, (String) value);
        }
    }

    @Override
    public String getBrand_en_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.brand_en_nameIndex);
    }

    @Override
    public void setBrand_en_name(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.brand_en_nameIndex);
        } else {
            row.setString(columnInfo.brand_en_nameIndex, (String) value);
        }
    }

    @Override
    public String getBrand_logo() {
        realm.checkIfValid();
        // brand_logo is stored as whatever text was written; this class does no format check on
        // any string field.
        return (java.lang.String) row.getString(columnInfo.brand_logoIndex);
    }

    @Override
    public void setBrand_logo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.brand_logoIndex);
        } else {
            row.setString(columnInfo.brand_logoIndex, (String) value);
        }
    }

    @Override
    public String getBrand_get_url() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.brand_get_urlIndex);
    }

    @Override
    public void setBrand_get_url(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.brand_get_urlIndex);
        } else {
            row.setString(columnInfo.brand_get_urlIndex, (String) value);
        }
    }

    @Override
    public String getBrand_first_py() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.brand_first_pyIndex);
    }

    @Override
    public void setBrand_first_py(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.brand_first_pyIndex);
        } else {
            row.setString(columnInfo.brand_first_pyIndex, (String) value);
        }
    }

    @Override
    public String getAttach_id() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.attach_idIndex);
    }

    @Override
    public void setAttach_id(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.attach_idIndex);
        } else {
            row.setString(columnInfo.attach_idIndex, (String) value);
        }
    }

    @Override
    public String getNew_series_name() {
        realm.checkIfValid();
        // Read afresh from the row on each call, so a value that another proxy wrote to the same
        // row is seen here without reloading.
        return (java.lang.String) row.getString(columnInfo.new_series_nameIndex);
    }

    /**
     * Last of the seventeen accessor pairs. A new property needs a pair like this plus matching
     * entries in FIELD_NAMES, SearchEntityColumnInfo, initTable, validateTable, both JSON readers,
     * copy, createDetachedCopy and toString.
     */
    @Override
    public void setNew_series_name(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.new_series_nameIndex);
        } else {
            row.setString(columnInfo.new_series_nameIndex, (String) value);
        }
    }

    /**
     * Creates the table with all seventeen columns when the Realm has none of that name, and
     * returns it. When the table already exists it is returned as is, without checking its
     * columns; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SearchEntity")) {
            Table table = transaction.getTable("class_SearchEntity");
            // The boolean marks nullability. The two int properties get non-nullable INTEGER
            // columns because a primitive int cannot hold null, and all fifteen text properties
            // get nullable STRING columns. The order in which columns are added here fixes the
            // order in which validateTable's loop sees them.
            table.addColumn(RealmFieldType.INTEGER, "series_id", false);
            table.addColumn(RealmFieldType.INTEGER, "brand_id", false);
            table.addColumn(RealmFieldType.STRING, "sbrand_id", true);
            table.addColumn(RealmFieldType.STRING, "series_name", true);
            table.addColumn(RealmFieldType.STRING, "series_short_name", true);
            table.addColumn(RealmFieldType.STRING, "series_get_url", true);
            table.addColumn(RealmFieldType.STRING, "is_use", true);
            table.addColumn(RealmFieldType.STRING, "series_type", true);
            table.addColumn(RealmFieldType.STRING, "series_first_py", true);
            table.addColumn(RealmFieldType.STRING, "series_rank", true);
            table.addColumn(RealmFieldType.STRING, "brand_name", true);
            table.addColumn(RealmFieldType.STRING, "brand_en_name", true);
            table.addColumn(RealmFieldType.STRING, "brand_logo", true);
            table.addColumn(RealmFieldType.STRING, "brand_get_url", true);
            table.addColumn(RealmFieldType.STRING, "brand_first_py", true);
            table.addColumn(RealmFieldType.STRING, "attach_id", true);
            table.addColumn(RealmFieldType.STRING, "new_series_name", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_SearchEntity");
    }

    /**
     * Checks an existing table against this class and returns its column info. It throws
     * RealmMigrationNeededException, carrying the Realm file path, at the first mismatch: a
     * missing table, a column count other than 17, or for any field its presence, type or
     * nullability, checked in field order.
     */
    public static SearchEntityColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SearchEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The SearchEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SearchEntity");
        // The count must match exactly, so a table with an extra column fails here even when all
        // seventeen expected ones are present: 18 columns gives "expected 17 but was 18".
        if (table.getColumnCount() != 17) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
        }
        // Maps each column name to its type so the per-field checks below can look fields up by
        // name, whatever the column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading indices 0 through 16 works only because the count check above has already
        // established that there are exactly 17 columns.
        for (long i = 0; i < 17; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need each field's
        // column index.
        final SearchEntityColumnInfo columnInfo = new SearchEntityColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("series_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A wrong type for an existing name throws before nullability is looked at, so a STRING
        // series_id is reported as a type error.
        if (columnTypes.get("series_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'series_id' in existing Realm file.");
        }
        // An int field needs a non-nullable column, since a primitive cannot represent null; the
        // String fields below are checked the other way round.
        if (table.isColumnNullable(columnInfo.series_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'series_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("brand_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brand_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brand_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'brand_id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.brand_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'brand_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'brand_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("sbrand_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sbrand_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sbrand_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sbrand_id' in existing Realm file.");
        }
        // A String field is the opposite case: its column must accept null, because the setters
        // store a null String with setNull.
        if (!table.isColumnNullable(columnInfo.sbrand_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sbrand_id' is required. Either set @Required to field 'sbrand_id' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("series_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.series_nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_name' is required. Either set @Required to field 'series_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("series_short_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_short_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series_short_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_short_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.series_short_nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_short_name' is required. Either set @Required to field 'series_short_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("series_get_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_get_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series_get_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_get_url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.series_get_urlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_get_url' is required. Either set @Required to field 'series_get_url' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("is_use")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_use' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("is_use") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_use' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.is_useIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'is_use' is required. Either set @Required to field 'is_use' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("series_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series_type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.series_typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_type' is required. Either set @Required to field 'series_type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("series_first_py")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_first_py' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series_first_py") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_first_py' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.series_first_pyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_first_py' is required. Either set @Required to field 'series_first_py' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("series_rank")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series_rank' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series_rank") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series_rank' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.series_rankIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series_rank' is required. Either set @Required to field 'series_rank' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("brand_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brand_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brand_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'brand_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brand_nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'brand_name' is required. Either set @Required to field 'brand_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("brand_en_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brand_en_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brand_en_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'brand_en_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brand_en_nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'brand_en_name' is required. Either set @Required to field 'brand_en_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("brand_logo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brand_logo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brand_logo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'brand_logo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brand_logoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'brand_logo' is required. Either set @Required to field 'brand_logo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("brand_get_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brand_get_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brand_get_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'brand_get_url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brand_get_urlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'brand_get_url' is required. Either set @Required to field 'brand_get_url' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("brand_first_py")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brand_first_py' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brand_first_py") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'brand_first_py' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brand_first_pyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'brand_first_py' is required. Either set @Required to field 'brand_first_py' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("attach_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'attach_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("attach_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'attach_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.attach_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'attach_id' is required. Either set @Required to field 'attach_id' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("new_series_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'new_series_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("new_series_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'new_series_name' in existing Realm file.");
        }
        // Last of the per-field checks. A table that passes these and the count check is accepted,
        // and its column info is returned.
        if (!table.isColumnNullable(columnInfo.new_series_nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'new_series_name' is required. Either set @Required to field 'new_series_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The returned info is the object the proxy constructor expects; a proxy built with it
        // reads this table's indices.
        return columnInfo;
    }

    /**
     * Returns the same table name that initTable and validateTable use, which is the class name
     * with "class_" in front.
     */
    public static String getTableName() {
        return "class_SearchEntity";
    }

    /**
     * Returns the shared unmodifiable list in column order, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row first, then sets only the keys present in json. Missing keys leave
     * the values createObject gave the new row, and keys with no matching field are ignored.
     */
    @SuppressWarnings("cast")
    public static SearchEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Realm only allows createObject inside an open write transaction, so the caller must
        // begin one before calling this.
        SearchEntity obj = realm.createObject(SearchEntity.class);
        if (json.has("series_id")) {
            if (json.isNull("series_id")) {
                // A null for an int field throws here, after the row has been created and earlier
                // keys set. This method does not remove that row, so the caller's transaction
                // handling decides whether it is kept.
                throw new IllegalArgumentException("Trying to set non-nullable field series_id to null.");
            } else {
                // getInt on org.json also accepts numeric text, so both "42" and 42 store 42. Text
                // that is not a number throws JSONException.
                obj.setSeries_id((int) json.getInt("series_id"));
            }
        }
        if (json.has("brand_id")) {
            if (json.isNull("brand_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field brand_id to null.");
            } else {
                obj.setBrand_id((int) json.getInt("brand_id"));
            }
        }
        // From here on every field is text: a JSON null clears the column through the setter's
        // setNull branch, and any other value is stored as its string form.
        if (json.has("sbrand_id")) {
            if (json.isNull("sbrand_id")) {
                obj.setSbrand_id(null);
            } else {
                obj.setSbrand_id((String) json.getString("sbrand_id"));
            }
        }
        if (json.has("series_name")) {
            if (json.isNull("series_name")) {
                obj.setSeries_name(null);
            } else {
                obj.setSeries_name((String) json.getString("series_name"));
            }
        }
        if (json.has("series_short_name")) {
            if (json.isNull("series_short_name")) {
                obj.setSeries_short_name(null);
            } else {
                obj.setSeries_short_name((String) json.getString("series_short_name"));
            }
        }
        if (json.has("series_get_url")) {
            if (json.isNull("series_get_url")) {
                obj.setSeries_get_url(null);
            } else {
                obj.setSeries_get_url((String) json.getString("series_get_url"));
            }
        }
        if (json.has("is_use")) {
            if (json.isNull("is_use")) {
                obj.setIs_use(null);
            } else {
                obj.setIs_use((String) json.getString("is_use"));
            }
        }
        if (json.has("series_type")) {
            if (json.isNull("series_type")) {
                obj.setSeries_type(null);
            } else {
                obj.setSeries_type((String) json.getString("series_type"));
            }
        }
        if (json.has("series_first_py")) {
            if (json.isNull("series_first_py")) {
                obj.setSeries_first_py(null);
            } else {
                obj.setSeries_first_py((String) json.getString("series_first_py"));
            }
        }
        if (json.has("series_rank")) {
            if (json.isNull("series_rank")) {
                obj.setSeries_rank(null);
            } else {
                obj.setSeries_rank((String) json.getString("series_rank"));
            }
        }
        if (json.has("brand_name")) {
            if (json.isNull("brand_name")) {
                obj.setBrand_name(null);
            } else {
                obj.setBrand_name((String) json.getString("brand_name"));
            }
        }
        if (json.has("brand_en_name")) {
            if (json.isNull("brand_en_name")) {
                obj.setBrand_en_name(null);
            } else {
                obj.setBrand_en_name((String) json.getString("brand_en_name"));
            }
        }
        if (json.has("brand_logo")) {
            if (json.isNull("brand_logo")) {
                obj.setBrand_logo(null);
            } else {
                obj.setBrand_logo((String) json.getString("brand_logo"));
            }
        }
        if (json.has("brand_get_url")) {
            if (json.isNull("brand_get_url")) {
                obj.setBrand_get_url(null);
            } else {
                obj.setBrand_get_url((String) json.getString("brand_get_url"));
            }
        }
        if (json.has("brand_first_py")) {
            if (json.isNull("brand_first_py")) {
                obj.setBrand_first_py(null);
            } else {
                obj.setBrand_first_py((String) json.getString("brand_first_py"));
            }
        }
        if (json.has("attach_id")) {
            if (json.isNull("attach_id")) {
                obj.setAttach_id(null);
            } else {
                obj.setAttach_id((String) json.getString("attach_id"));
            }
        }
        if (json.has("new_series_name")) {
            if (json.isNull("new_series_name")) {
                obj.setNew_series_name(null);
            } else {
                obj.setNew_series_name((String) json.getString("new_series_name"));
            }
        }
        // Returns the managed object created above, not a standalone copy.
        return obj;
    }

    /**
     * Consumes exactly one JSON object from reader and matches each name to a field, in whatever
     * order the keys appear. A repeated key is applied again, so its last value wins, and unknown
     * keys are skipped.
     */
    @SuppressWarnings("cast")
    public static SearchEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // As in the JSONObject variant, the row exists before the first token is read, so a parse
        // failure midway leaves a partly filled row.
        SearchEntity obj = realm.createObject(SearchEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("series_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader is left
                    // positioned after the bad value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field series_id to null.");
                } else {
                    // JsonReader.nextInt also parses a quoted number, and throws
                    // NumberFormatException for a value that is not an exact int, such as 1.5.
                    obj.setSeries_id((int) reader.nextInt());
                }
            } else if (name.equals("brand_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field brand_id to null.");
                } else {
                    obj.setBrand_id((int) reader.nextInt());
                }
            } else if (name.equals("sbrand_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null must be consumed with skipValue, because nextString throws
                    // IllegalStateException on a NULL token.
                    reader.skipValue();
                    obj.setSbrand_id(null);
                } else {
                    // nextString also returns a number as its text, so "sbrand_id": 12 stores
                    // "12".
                    obj.setSbrand_id((String) reader.nextString());
                }
            } else if (name.equals("series_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries_name(null);
                } else {
                    obj.setSeries_name((String) reader.nextString());
                }
            } else if (name.equals("series_short_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries_short_name(null);
                } else {
                    obj.setSeries_short_name((String) reader.nextString());
                }
            } else if (name.equals("series_get_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries_get_url(null);
                } else {
                    obj.setSeries_get_url((String) reader.nextString());
                }
            } else if (name.equals("is_use")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIs_use(null);
                } else {
                    obj.setIs_use((String) reader.nextString());
                }
            } else if (name.equals("series_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries_type(null);
                } else {
                    obj.setSeries_type((String) reader.nextString());
                }
            } else if (name.equals("series_first_py")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries_first_py(null);
                } else {
                    obj.setSeries_first_py((String) reader.nextString());
                }
            } else if (name.equals("series_rank")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries_rank(null);
                } else {
                    obj.setSeries_rank((String) reader.nextString());
                }
            } else if (name.equals("brand_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBrand_name(null);
                } else {
                    obj.setBrand_name((String) reader.nextString());
                }
            } else if (name.equals("brand_en_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBrand_en_name(null);
                } else {
                    obj.setBrand_en_name((String) reader.nextString());
                }
            } else if (name.equals("brand_logo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBrand_logo(null);
                } else {
                    obj.setBrand_logo((String) reader.nextString());
                }
            } else if (name.equals("brand_get_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBrand_get_url(null);
                } else {
                    obj.setBrand_get_url((String) reader.nextString());
                }
            } else if (name.equals("brand_first_py")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBrand_first_py(null);
                } else {
                    obj.setBrand_first_py((String) reader.nextString());
                }
            } else if (name.equals("attach_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAttach_id(null);
                } else {
                    obj.setAttach_id((String) reader.nextString());
                }
            } else if (name.equals("new_series_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNew_series_name(null);
                } else {
                    obj.setNew_series_name((String) reader.nextString());
                }
            } else {
                // Skipping consumes the whole value of an unknown key, including nested objects or
                // arrays, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that the caller's reader is left just after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm with the same file path.
     * Otherwise, including for a standalone object whose realm is null, a new row is made through
     * copy. Because paths are compared rather than instances, an object from another Realm
     * instance on the same file passes through as is.
     */
    public static SearchEntity copyOrUpdate(Realm realm, SearchEntity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all seventeen values from newObject through its getters, so the
     * source may be standalone or managed elsewhere.
     */
    public static SearchEntity copy(Realm realm, SearchEntity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        SearchEntity realmObject = realm.createObject(SearchEntity.class);
        // The cast relies on createObject returning the proxy subclass. Registering the pair
        // before any value is copied means the cache already holds this mapping even if a setter
        // below throws.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setSeries_id(newObject.getSeries_id());
        realmObject.setBrand_id(newObject.getBrand_id());
        realmObject.setSbrand_id(newObject.getSbrand_id());
        realmObject.setSeries_name(newObject.getSeries_name());
        realmObject.setSeries_short_name(newObject.getSeries_short_name());
        realmObject.setSeries_get_url(newObject.getSeries_get_url());
        realmObject.setIs_use(newObject.getIs_use());
        realmObject.setSeries_type(newObject.getSeries_type());
        realmObject.setSeries_first_py(newObject.getSeries_first_py());
        realmObject.setSeries_rank(newObject.getSeries_rank());
        realmObject.setBrand_name(newObject.getBrand_name());
        realmObject.setBrand_en_name(newObject.getBrand_en_name());
        realmObject.setBrand_logo(newObject.getBrand_logo());
        realmObject.setBrand_get_url(newObject.getBrand_get_url());
        realmObject.setBrand_first_py(newObject.getBrand_first_py());
        realmObject.setAttach_id(newObject.getAttach_id());
        realmObject.setNew_series_name(newObject.getNew_series_name());
        return realmObject;
    }

    /**
     * Builds a plain SearchEntity with the same values, for use outside the Realm. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth. With maxDepth 0, a call at depth
     * 0 makes a copy and a call at depth 1 returns null.
     */
    public static SearchEntity createDetachedCopy(SearchEntity realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        SearchEntity standaloneObject;
        if ((currentDepth > maxDepth) || realmObject == null) {
            return null;
        }

        // The cache is keyed by the managed object, so each source maps to at most one standalone
        // copy within one cache map.
        CacheData<SearchEntity> cachedObject  = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object if it was already copied at this depth or shallower
            if (currentDepth >= cachedObject.minDepth) {
                // For example, an object copied first at depth 2 and reached again at depth 3
                // returns the existing copy unchanged, since 3 >= 2.
                return cachedObject.object;
            } else {
                // When an object is reached at a shallower depth than before, such as depth 1
                // after 2, the same instance is refilled below and minDepth is lowered to 1. Later
                // visits at depth 1 or more then reuse it.
                standaloneObject =  cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new SearchEntity();
            // Put standalone object in cache before setting values since there might be cyclic dependencies
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }

        // Every field is a plain value, so the copy needs no recursion, and depth matters only for
        // the cache rules above.
        standaloneObject.setSeries_id(realmObject.getSeries_id());
        standaloneObject.setBrand_id(realmObject.getBrand_id());
        standaloneObject.setSbrand_id(realmObject.getSbrand_id());
        standaloneObject.setSeries_name(realmObject.getSeries_name());
        standaloneObject.setSeries_short_name(realmObject.getSeries_short_name());
        standaloneObject.setSeries_get_url(realmObject.getSeries_get_url());
        standaloneObject.setIs_use(realmObject.getIs_use());
        standaloneObject.setSeries_type(realmObject.getSeries_type());
        standaloneObject.setSeries_first_py(realmObject.getSeries_first_py());
        standaloneObject.setSeries_rank(realmObject.getSeries_rank());
        standaloneObject.setBrand_name(realmObject.getBrand_name());
        standaloneObject.setBrand_en_name(realmObject.getBrand_en_name());
        standaloneObject.setBrand_logo(realmObject.getBrand_logo());
        standaloneObject.setBrand_get_url(realmObject.getBrand_get_url());
        standaloneObject.setBrand_first_py(realmObject.getBrand_first_py());
        standaloneObject.setAttach_id(realmObject.getAttach_id());
        standaloneObject.setNew_series_name(realmObject.getNew_series_name());
        return standaloneObject;
    }

    /**
     * Returns "Invalid object" when isValid fails, without reading the row. Otherwise it lists
     * every field as a {name:value} pair, for example "SearchEntity =
     * [{series_id:3},{brand_id:7},{sbrand_id:null},...]".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SearchEntity = [");
        stringBuilder.append("{series_id:");
        stringBuilder.append(getSeries_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_id:");
        stringBuilder.append(getBrand_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sbrand_id:");
        // A null String field prints as the word null, so the output cannot tell a null column
        // from a column holding that text.
        stringBuilder.append(getSbrand_id() != null ? getSbrand_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series_name:");
        stringBuilder.append(getSeries_name() != null ? getSeries_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series_short_name:");
        stringBuilder.append(getSeries_short_name() != null ? getSeries_short_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series_get_url:");
        stringBuilder.append(getSeries_get_url() != null ? getSeries_get_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_use:");
        stringBuilder.append(getIs_use() != null ? getIs_use() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series_type:");
        stringBuilder.append(getSeries_type() != null ? getSeries_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series_first_py:");
        stringBuilder.append(getSeries_first_py() != null ? getSeries_first_py() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series_rank:");
        stringBuilder.append(getSeries_rank() != null ? getSeries_rank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_name:");
        stringBuilder.append(getBrand_name() != null ? getBrand_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_en_name:");
        stringBuilder.append(getBrand_en_name() != null ? getBrand_en_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_logo:");
        stringBuilder.append(getBrand_logo() != null ? getBrand_logo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_get_url:");
        stringBuilder.append(getBrand_get_url() != null ? getBrand_get_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_first_py:");
        stringBuilder.append(getBrand_first_py() != null ? getBrand_first_py() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attach_id:");
        stringBuilder.append(getAttach_id() != null ? getAttach_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{new_series_name:");
        stringBuilder.append(getNew_series_name() != null ? getNew_series_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not its values. Two proxies for the same row in the same file
     * hash alike, and editing fields does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The seed 17 and multiplier 31 combine the three parts in order, so swapping the path and
        // the table name gives a different hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; for index 5
        // the high half is 0, which gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm file path, the same
     * table name and the same row index. These are the same inputs hashCode uses, so equal proxies
     * hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means a standalone SearchEntity never
        // equals a proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        SearchEntityRealmProxy aSearchEntity = (SearchEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSearchEntity.realm.getPath();
        // Null-aware comparison: two null paths count as equal, while a null and a non-null path
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSearchEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is what separates two rows of the same table in the same file.
        if (row.getIndex() != aSearchEntity.row.getIndex()) return false;

        return true;
    }

}
