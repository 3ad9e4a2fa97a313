/*
 * Searches contracts for a list view and returns one page of them plus the total match count.
 * doAction reads the filter parameters and rejects a mask or comment that is not a valid Java
 * regular expression. It then builds one condition string that both the page query and the count
 * query reuse. setValuesToPs binds the placeholders in the same order the conditions were
 * appended. Agent users are limited to contracts linked to them, and the user's label and domain
 * filter is always added.
 */
package seltevo.billing.server.contract.action;

import seltevo.billing.server.ActionConType;
import seltevo.billing.server.contract.action.base.ActionBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.w3c.dom.Element;

import ru.seltevo.bgbilling.common.BGMessageException;
import ru.seltevo.bgbilling.kernel.container.security.server.PermissionOfRoles;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractDao;
import ru.seltevo.bgbilling.kernel.module.common.bean.User;
import ru.seltevo.common.TimeUtils;
import ru.seltevo.common.model.Page;

@ActionConType(2)
public class ActionFilterContract
        extends ActionBase {
    @Override
    public void doAction()
            throws Exception {
        // The user may be absent; setValuesToPs checks for null before binding the agent values.
        User user = PermissionOfRoles.getUserById(userId).orElse(null);
        boolean isAgent = PermissionOfRoles.userIsAgent(user);

        Page page = getPage();
        int id = getIntParameter("id", -1);
        // Показать удаленные
        int del = getIntParameter("del", 0);
        // id фирмы
        int firm = getIntParameter("firm", 0);
        // Фильтр FC
        int type = getIntParameter("type", -1);
        //Фильтр по группе
        long filter = getLongParameter("filter", -1);
        // Sub-contracts are shown by default; a show_sub of 0 or less adds the scid IN (0, -1)
        // condition below.
        boolean showSub = getIntParameter("show_sub", 1) > 0;
        //Показывать закрытые
        boolean showClosed = getBooleanParameter("show_closed", false);
        //Строка из маски номера договора для получения рег выражения
        String contractMask = getParameter("contractMask", null);
        //Строка из маски комментария для получения рег выражения
        String contractComment = getParameter("contractComment", null);

        // Compiling only checks the syntax, so a malformed pattern is reported to the user before
        // any query runs; the string itself is then used with REGEXP.
        if (contractMask != null) {
            try {
                Pattern.compile(contractMask);
            } catch (PatternSyntaxException ex) {
                throw new BGMessageException("Номер договора содержит недопустимые символы");
            }
        }

        if (contractComment != null) {
            try {
                Pattern.compile(contractComment);
            } catch (PatternSyntaxException ex) {
                throw new BGMessageException("Комментарий содержит недопустимые символы");
            }
        }

        Element contracts = createElement(rootNode,
                "contracts");

        //Запрос в БД
        StringBuilder sb = new StringBuilder(150);
        //Фильтр запроса
        StringBuilder where = new StringBuilder("1=1");

        // The second column joins title and comment, so a contract titled A-1 with comment Office
        // is listed as "A-1 [ Office ]".
        sb.append("SELECT id, concat( title, ' [ ', comment, ' ]' ) FROM contract ");
        // Agents see only contracts whose type-8 parameter with the agent's contract pid holds the
        // agent's contract cid; these two placeholders are bound first.
        if (isAgent) {
            sb.append("LEFT JOIN contract_parameter_type_8 as par ON par.cid=contract.id ");
            where.append(" AND par.pid=? AND par.val=?");
        }
        //Фильтр договора по группам
        if (filter > 0) {
            where.append(" AND gr&?=?");
        }
        //Не показывать закрытые
        if (!showClosed) {
            where.append(" AND (date2 IS NULL OR ?<=date2 ) ");
        }
        //Фильтр номера договора
        if (contractMask != null && contractMask.trim().length() > 0) {
            where.append(" AND UPPER(title) REGEXP ?");
        }
        //Фильтр комментария
        if (contractComment != null && contractComment.trim().length() > 0) {
            where.append(" AND UPPER(comment) REGEXP ?");
        }
        if (id > 0) {
            where.append(" AND contract.id = ? ");
        }

        //Поиск по ID фирмы
        if (firm > 0) {
            where.append(" AND pfid=?");
        }

        //Поиск по FC, если 0 или 1
        if (type == 1 || type == 0) {
            where.append(" AND fc=?");
        }

        //Если остальные фильтры не заданы, показываем только договоры без групп
        if (filter == 0 && contractMask == null && contractComment == null && firm == 0 && type == -1) {
            where.append(" AND gr=0");
        }

        //Фильтр по доступности ярлыков и доменов:
        ContractDao.addLabelAndDomainFilter(where, user);

        //Показывать удалённые, по умолчанию-нет
        if (del == 0) {
            where.append(" AND del=0");
        }
        if (!showSub) {
            where.append(" AND scid IN ( 0, -1 )");
        }
        // where starts as 1=1, so every condition can begin with AND and the WHERE clause is
        // always added. The gr=0 condition above applies only when filter is exactly 0, not at its
        // default of -1.
        if (where.length() > 0) {
            sb.append(" WHERE ");
            sb.append(where);
        }
        sb.append(" ORDER BY title");
        // The page limit goes only on this query; the count query below reuses the same conditions
        // without ORDER BY or limit, so it counts every match.
        sb.append(Page.toSqlLimit(page));

        //---------------------------------------------------
        PreparedStatement ps;
        ResultSet rs;
        int i = 1;
        ps = conSlave.prepareStatement(sb.toString());
        i = setValuesToPs(id, firm, type, filter, showClosed, contractMask, contractComment, user, i, ps);
        rs = ps.executeQuery();
        while (rs.next()) {
            addListItem(contracts,
                    rs.getString(1),
                    rs.getString(2));
        }
        rs.close();
        ps.close();
        //-------------------------------------------
        int records = 1;
        i = 1;
        sb = new StringBuilder(50);
        sb.append("SELECT count(*) FROM contract ");
        if (isAgent) {
            sb.append("LEFT JOIN contract_parameter_type_8 as par ON par.cid=contract.id ");
        }
        if (where.length() > 0) {
            sb.append(" WHERE ");
            sb.append(where);
        }
        ps = conSlave.prepareStatement(sb.toString());
        i = setValuesToPs(id, firm, type, filter, showClosed, contractMask, contractComment, user, i, ps);

        rs = ps.executeQuery();
        while (rs.next())
            records = rs.getInt(1);
        rs.close();
        ps.close();
        contracts.setAttribute("allRecord",
                String.valueOf(records));

        // Paging attributes are set only when a page size is given; otherwise only allRecord is
        // reported.
        if (page.getPageSize() > 0) {
            Page.setRecordCount(page,
                    records);
            setPageAttribute(contracts,
                    page);
        }
    }

    /**
     * Binds values in the exact order doAction appended their placeholders: agent pid and cid, the
     * group filter twice, today's date, mask, comment, id, firm, type, then the label and domain
     * values. gr=0, del and scid have no placeholders. Returns the next free index.
     */
    protected int setValuesToPs(int id, int firm, int type, long filter, boolean showClosed, String contractMask, String contractComment, User user, int i, PreparedStatement ps) throws SQLException {
        if (user != null && PermissionOfRoles.userIsAgent(user)) {
            ps.setInt(i++, user.getContractPid());
            ps.setInt(i++, user.getContractCid());
        }
        //Фильтр по группе
        if (filter > 0) {
            // gr&?=? with the filter bound twice keeps contracts that have every bit of the filter
            // set: with filter 6, gr 7 matches (7&6=6) but gr 4 does not (4&6=4).
            ps.setLong(i++, filter);
            ps.setLong(i++, filter);
        }
        //Фильтр не показывать закрытые
        if (!showClosed) {
            Date date = new Date();
            // Today goes into ?<=date2, so a contract that ends today is still shown.
            ps.setDate(i++, TimeUtils.convertDateToSqlDate(date));
        }
        //Фильтр по номеру договора
        if (contractMask != null && contractMask.trim().length() > 0) {
            ps.setString(i++, contractMask.toUpperCase());
        }
        //Фильтр по комментарию
        if (contractComment != null && contractComment.trim().length() > 0) {
            ps.setString(i++, contractComment.toUpperCase());
        }
        if (id > 0) ps.setInt(i++, id);
        //Фильтры по другим параметрам
        if (firm > 0) {
            ps.setInt(i++, firm);
        }
        if (type == 1 || type == 0) {
            ps.setInt(i++, type);
        }
        // Must stay last, because addLabelAndDomainFilter is appended after the type condition.
        i = ContractDao.setLabelAndDomainFilterValues(user, i, ps);
        return i;
    }
}
