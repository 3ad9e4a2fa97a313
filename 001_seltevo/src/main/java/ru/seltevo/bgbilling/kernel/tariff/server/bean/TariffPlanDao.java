/*
 * Reads and edits tariff plans in tariff_plan through the id-keyed base, and answers two lookups:
 * whether a plan includes a module, and which plans a given contract may choose. The second lookup
 * builds one SQL statement whose number of placeholders depends on how many labels the contract
 * has, then binds the values in the order they appear in the SQL.
 */
package ru.seltevo.bgbilling.kernel.tariff.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffPlan;

/**
 * Тарифные планы (tariff_plan), их модули (tariff_plan_module) и ярлыки договоров, которым они
 * доступны (tariff_plan_label).
 */
public class TariffPlanDao
    extends AbstractIdDao<TariffPlan>
    implements AutoCloseable
{
    public TariffPlanDao( Connection con )
    {
        super( con, "tariff_plan" );
    }

    public List<TariffPlan> list()
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM tariff_plan ORDER BY title" ) )
        {
            return getList( ps );
        }
    }

    /**
     * Есть ли модуль mid в тарифном плане.
     */
    public boolean usesModule( int planId, int mid )
        throws SQLException
    {
        // The method returns true if any row exists, and duplicate rows make no difference because
        // only next() is checked.
        try( PreparedStatement ps = con.prepareStatement( "SELECT 1 FROM tariff_plan_module WHERE tpid=? AND mid=?" ) )
        {
            ps.setInt( 1, planId );
            ps.setInt( 2, mid );
            try( ResultSet rs = ps.executeQuery() )
            {
                return rs.next();
            }
        }
    }

    /**
     * Планы, доступные договору: у плана нет ярлыков или один из них есть у договора; тип лица
     * плана не задан или равен personType; правило названия (регулярное выражение) не задано или
     * название договора ему отвечает. Текущий план currentPlanId - всегда.
     */
    public List<TariffPlan> getTariffPlanList( int currentPlanId, List<Integer> contractLabelIds, int personType, String contractTitle )
        throws SQLException
    {
        // With no contract labels the EXISTS clause is left out entirely, because IN () is invalid
        // SQL. In that case only plans without labels pass the label test.
        String labels = contractLabelIds.isEmpty() ? "" : " OR EXISTS (SELECT 1 FROM tariff_plan_label l WHERE l.tpid=tp.id AND l.label_id IN ("
                                                          + String.join( ",", Collections.nCopies( contractLabelIds.size(), "?" ) ) + "))";
        // tp.id=? sits outside the filter group, so the current plan is returned even when it
        // fails every other test. REGEXP is MySQL's regular-expression match of the contract title
        // against the plan's pattern, and a null or empty pattern lets every title through.
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM tariff_plan tp WHERE tp.id=? OR ("
                                                          + "(NOT EXISTS (SELECT 1 FROM tariff_plan_label l WHERE l.tpid=tp.id)" + labels + ")"
                                                          + " AND (tp.fc IS NULL OR tp.fc=?)"
                                                          + " AND (tp.title_pattern IS NULL OR tp.title_pattern='' OR ? REGEXP tp.title_pattern))"
                                                          + " ORDER BY tp.title" ) )
        {
            // The binding order follows the SQL. With labels 4 and 8, the plan id takes index 1,
            // the labels 2 and 3, the person type 4 and the title 5.
            int index = 1;
            ps.setInt( index++, currentPlanId );
            for( Integer labelId : contractLabelIds )
            {
                ps.setInt( index++, labelId );
            }
            ps.setInt( index++, personType );
            ps.setString( index, contractTitle );
            return getList( ps );
        }
    }

    @Override
    protected TariffPlan getFromRs( ResultSet rs )
        throws SQLException
    {
        TariffPlan plan = new TariffPlan();
        plan.setId( rs.getInt( "id" ) );
        plan.setTitle( rs.getString( "title" ) );
        // Only id, title and used are read, and the other columns returned by SELECT * are
        // ignored.
        plan.setUsed( rs.getBoolean( "used" ) );
        return plan;
    }

    @Override
    public void update( TariffPlan plan )
        throws SQLException
    {
        // Only title and used are written, and 3 is the next index after them.
        try( PreparedStatement ps = prepareStatement( plan, "title=?, used=?" ) )
        {
            ps.setString( 1, plan.getTitle() );
            ps.setBoolean( 2, plan.isUsed() );
            executeUpdate( plan, 3, ps );
        }
    }

    @Override
    public void close()
    {
    }
}
