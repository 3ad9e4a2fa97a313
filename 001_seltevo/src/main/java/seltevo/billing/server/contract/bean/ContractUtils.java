/*
 * Writes one contract as a contract XML element onto a caller's StAX writer. It reads the contract
 * through ContractDao and, on request, reads its parameter values from a set of per-type tables
 * joined with their titles. The writer ends up after the closed element and is flushed, and the
 * connection stays open for the caller.
 */
package seltevo.billing.server.contract.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractDao;
import ru.seltevo.common.TimeUtils;

/**
 * Договор в XML.
 */
public class ContractUtils {
    /**
     * Suffixes of the contract_parameter_type_ tables, queried in this order; only these constants
     * go into the SQL text.
     */
    private static final String[] PARAMETER_TABLES = { "1", "2", "3", "4", "5", "6", "7", "8", "phone" };

    private final Connection con;

    public ContractUtils(Connection con) {
        this.con = con;
    }

    /**
     * Элемент contract с атрибутами договора cid; с parameters - и элементы parameter (pid,
     * title, value) его параметров.
     */
    public void addContractXML(int cid, XMLStreamWriter writer, boolean parameters) throws SQLException, XMLStreamException {
        Contract contract = ContractDao.getContract(con, cid);
        // An unknown contract writes nothing, not even an empty element, so the caller's document
        // shows no trace of it.
        if (contract == null) {
            return;
        }
        writer.writeStartElement("contract");
        writer.writeAttribute("id", String.valueOf(contract.getId()));
        writer.writeAttribute("title", contract.getTitle());
        writer.writeAttribute("comment", contract.getComment());
        writer.writeAttribute("date1", TimeUtils.formatDate(contract.getDateFrom()));
        writer.writeAttribute("date2", TimeUtils.formatDate(contract.getDateTo()));
        writer.writeAttribute("groups", String.valueOf(contract.getGroups()));
        writer.writeAttribute("fc", String.valueOf(contract.getPersonType()));
        if (parameters) {
            // Parameter elements go inside the still open contract element. They are ordered first
            // by the table order above, then by pid within each table.
            for (String type : PARAMETER_TABLES) {
                try (PreparedStatement ps = con.prepareStatement("SELECT p.pid, pref.title, p.val FROM contract_parameter_type_" + type
                        + " p LEFT JOIN contract_parameter_pref pref ON pref.id=p.pid WHERE p.cid=? ORDER BY p.pid")) {
                    ps.setInt(1, cid);
                    try (ResultSet rs = ps.executeQuery()) {
                        while (rs.next()) {
                            writer.writeStartElement("parameter");
                            writer.writeAttribute("pid", rs.getString(1));
                            // The LEFT JOIN yields a null title for a pid with no
                            // contract_parameter_pref row, and that becomes an empty attribute.
                            writer.writeAttribute("title", rs.getString(2) != null ? rs.getString(2) : "");
                            writer.writeAttribute("value", rs.getString(3));
                            writer.writeEndElement();
                        }
                    }
                }
            }
        }
        writer.writeEndElement();
        writer.flush();
    }
}
