// The README's example. It plays the application server's part (an H2 DataSource bound as
// "jdbc/default" in the naming stand-in, with the shipped DBZZ.DTZZH005 schema), then uses the
// library as a caller would.
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.h2.jdbcx.JdbcDataSource;

import com.garvario.common.util.Age;
import com.garvario.common.util.DATE;
import com.garvario.common.util.Init;
import com.garvario.common.util.MASK;
import com.garvario.common.util.STRING;
import com.garvario.common.vip.VIPList;

public class Example {
    public static void main(String[] args) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
        // Without it, the table filled inside the try block would be gone before the library reads
        // it.
        dataSource.setURL("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            // The script creates the DBZZ.DTZZH005 table, so it has to run before the insert
            // statement below is prepared.
            st.execute("RUNSCRIPT FROM 'classpath:/DBZZ.DTZZH005.sql'");
            PreparedStatement insert = con.prepareStatement("INSERT INTO DBZZ.DTZZH005 VALUES (?, ?, ?, ?)");
            // Each row supplies the four column values in the table's column order, matching the
            // four placeholders.
            Object[][] rows = {{"A123456789", "Wang", "G", 2}, {"B223456789", "Lee", "S", -1}};
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    // JDBC parameter indexes start at 1, so array slot i fills placeholder i + 1.
                    insert.setObject(i + 1, row[i]);
                }
                insert.executeUpdate();
            }
        }
        // The binding is made only after the data is loaded. Later lookups of "jdbc/default" then
        // reach this populated DataSource, and rebind replaces any earlier binding under that
        // name.
        new Init().getInitialContext().rebind("jdbc/default", dataSource);

        VIPList vips = new VIPList();
        // Both ids were inserted above, so each lookup finds a row.
        for (String id : new String[] {"A123456789", "B223456789"}) {
            System.out.println(id + ": isVIP=" + vips.isVIP(id) + ", level=" + vips.getVIPLevel(id));
        }
        vips.logUserData("clerk01", "A123456789", "Example");

        System.out.println("DATE.toROC_C_Date(\"2020-02-03\") = " + DATE.toROC_C_Date("2020-02-03"));
        System.out.println("Age.getInsuranceAge(\"1968-09-30\", \"2000-02-28\") = " + Age.getInsuranceAge("1968-09-30", "2000-02-28"));
        System.out.println("MASK.getMaskID(\"A123456789\") = " + MASK.getMaskID("A123456789"));
        System.out.println("STRING.numToChinese(100001234) = " + STRING.numToChinese(100001234));
    }
}
